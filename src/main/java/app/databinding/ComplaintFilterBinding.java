/*
 * Holds non-null references to the views of a layout: a search input, a result list, an
 * empty-state text, a radio button, an avatar, a clear button and a divider. It also holds a
 * bindable slot for a ComplaintFeedNodesFilterViewModel. The class is abstract, so a concrete
 * subclass supplies the views and fills the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterViewModel;

public abstract class ComplaintFilterBinding  extends ViewDataBinding {

    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final android.widget.ImageButton clearButton;
    // variables
    @Bindable
    protected ComplaintFeedNodesFilterViewModel viewModel;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final RadioButton selectBox;

    /**
     * Passes component, root and localFieldCount to ViewDataBinding, then stores each view in its
     * final field. The parameter order differs from the field order, so callers must follow the
     * parameter list.
     */
    protected ComplaintFilterBinding(
        Object component
        , View root
        , int localFieldCount

            , TextView emptyText

            , CircleImageView avatarView
            , RadioButton selectBox

            , ImageButton clearButton
            , EditText searchInput
            , RecyclerView resultList
            , View divider

    ) {
        super(component, root
                , localFieldCount);

        this.emptyText = emptyText;
        this.avatarView = avatarView;
        this.selectBox = selectBox;

        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.divider = divider;
    }

}
