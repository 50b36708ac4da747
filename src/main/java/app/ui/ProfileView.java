package app.ui;

import ui.base.BaseView;

import de.elridor.networking.models.UserProfileJson;

/**
 * View contract of the settings screen. The getters give the titles of its entries, and the other
 * methods open what an entry leads to.
 */
public interface ProfileView extends BaseView {
    void openNewsletters();

    void openHelpAndFeedback();

    void openEmployeeProfileEditor(UserProfileJson profile);

    void openPushNotifications();

    void openHelpCenter();

    void hideProgress();

    void openRelativeProfileEditor(UserProfileJson profile);

    void showLogoutDialog();

    void openDocuments();

    String getNewslettersSubtitle();

    String getHelpTitle();

    String getEditProfileTitle();

    String getNewslettersTitle();

    String getDocumentsTitle();

    String getPushNotificationsTitle();

    String getLogoutTitle();
}
