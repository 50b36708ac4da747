package app.feature2;

import presenter.base.BaseView;
import model.ListItem;

/**
 * View contract exposing a count, entries by index, a name and a description.
 */
public interface FeatureState extends BaseView {
    void refresh();
    int getCount();
    String getName();
    ListItem getEntry(int index);
    String getDescription();
    void setEntry(ListItem user);
}
