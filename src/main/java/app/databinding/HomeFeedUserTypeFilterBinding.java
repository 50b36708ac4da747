/*
 * Data binding holder for a user type filter screen: the constructor keeps one RecyclerView as a
 * public final field and leaves the view model slot empty.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterViewModel;

public abstract class HomeFeedUserTypeFilterBinding extends ViewDataBinding {

    public final RecyclerView userTypeList;

    /**
     * Only protected access is given here, and no method in this class writes or reads it.
     */
    protected HomeFeedUserTypeFilterViewModel viewModel;

    protected HomeFeedUserTypeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView userTypeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userTypeList = userTypeList;
    }
}
