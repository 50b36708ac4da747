package app.feature2;

import presenter.base.BaseView;
import model.Entry;

/**
 * View contract exposing a count, entries by index, a name and a description.
 */
public interface FeatureState extends BaseView {
    void refresh();
    int getCount();
    String getName();
    Entry getEntry(int index);
    String getDescription();
    void setEntry(Entry user);
}
