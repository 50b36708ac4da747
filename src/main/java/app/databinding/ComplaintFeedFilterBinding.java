/*
 * Data binding holder for a filter screen that shows two RecyclerViews, each paired with a
 * TextView label. The constructor stores all four views as public final fields, and the view model
 * slot is left for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterViewModel;

public abstract class ComplaintFeedFilterBinding extends ViewDataBinding {

    public final RecyclerView firstList;
    public final TextView firstLabel;
    public final RecyclerView secondList;
    public final TextView secondLabel;

    /**
     * Protected and never assigned or read inside this class, so it stays null unless a subclass
     * sets it.
     */
    protected CaregiverComplaintFeedFilterViewModel viewModel;

    protected ComplaintFeedFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView firstList, TextView firstLabel, RecyclerView secondList, TextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstList = firstList;
        this.firstLabel = firstLabel;
        this.secondList = secondList;
        this.secondLabel = secondLabel;
    }
}
