/*
 * Holds the views and the filter view model that a data-binding layout for filtering and sorting a
 * complaint feed exposes to code. The binding component, root view and source id go straight to
 * ViewDataBinding, which does the binding work. Callers reach each view through a public final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterViewModel;

public abstract class ComplaintFeedFilterBinding2 extends ViewDataBinding {
    public final View topDivider;
    public final LinearLayout filterContainer;
    public final View bottomDivider;
    public final LinearLayout sortContainer;
    public final TextView resetText;
    public final View separatorView;
    public final LinearLayout applyContainer;
    public final RecyclerView filterList;
    public final TextView applyText;
    /**
     * The view model the layout's expressions read from. Nothing in this class assigns it, so it
     * starts out null.
     */
    protected ComplaintFeedFilterViewModel viewModel;

    /**
     * Each view argument is stored unchanged in the public final field of the same name, so the
     * fields cannot be repointed after construction.
     */
    protected ComplaintFeedFilterBinding2(Object bindingComponent, View root, int sourceId, View topDivider, LinearLayout filterContainer, View bottomDivider, LinearLayout sortContainer, TextView resetText, View separatorView, LinearLayout applyContainer, RecyclerView filterList, TextView applyText) {
        super(bindingComponent, root, sourceId);
        this.topDivider = topDivider;
        this.filterContainer = filterContainer;
        this.bottomDivider = bottomDivider;
        this.sortContainer = sortContainer;
        this.resetText = resetText;
        this.separatorView = separatorView;
        this.applyContainer = applyContainer;
        this.filterList = filterList;
        this.applyText = applyText;
    }
}
