package app.ui;

import ui.base.BaseView;

import de.elridor.networking.models.UserProfileJson;

/**
 * View contract for showing and editing one profile. The getters supply the values currently
 * entered in the view.
 */
public interface ProfileView extends BaseView {
    void showLoading();

    void hideLoading();

    void showProfile(UserProfileJson profile);

    void showError();

    void showEditor();

    void hideProgress();

    void updateProfile(UserProfileJson profile);

    void onSaveComplete();

    void getAvatarUrl();

    String getTitle();

    String getDisplayName();

    String getRelation();

    String getPhoneNumber();

    String getAddress();

    String getBirthday();

    String getEmail();
}
