package app.feature2;

import presenter.base.BaseView;
import model.ListItem;

/**
 * Presenter contract of the settings screen: its entries by index, the user's name and profile image.
 */
public interface SettingsContract extends BaseView {
    void refresh();
    int getCount();
    String getName();
    ListItem getEntry(int index);
    String getProfileImageUrl();
    void onEntrySelected(ListItem item);
}
