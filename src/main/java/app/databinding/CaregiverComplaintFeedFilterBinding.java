/*
 * Data-binding class for a filter screen whose root is a NestedScrollView holding two
 * title-and-list pairs. Construction maps the layout's views into an array, passes four of them to
 * the superclass and marks the binding dirty. The first executeBindings then only clears the
 * flags, because no binding here reads the model. The model can be stored through setVariable or
 * setModel, but no field of it is observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds2;

public class CaregiverComplaintFeedFilterBinding extends ComplaintFeedFilterBinding {

    @Nullable
    private static final android.util.SparseIntArray VIEW_ID_MAP = new android.util.SparseIntArray();

    static {

        // Each value is a slot in the array mapBindings returns; slot 0 is the root, so 1 to 4 are
        // first title, first list, second title and second list.
        VIEW_ID_MAP.put(ResourceIds2.complaint_filter_first_title, 1);

        VIEW_ID_MAP.put(ResourceIds2.complaint_filter_first_list, 2);

        VIEW_ID_MAP.put(ResourceIds2.complaint_filter_second_title, 3);

        VIEW_ID_MAP.put(ResourceIds2.complaint_filter_second_list, 4);

    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 2,
     * executeBindings resets it to 0, and hasPendingBindings tests it for non-zero.
     */
    private long mDirtyFlags = -1L;

    public CaregiverComplaintFeedFilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 plus the four ids in VIEW_ID_MAP.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }
    private CaregiverComplaintFeedFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to locate the root; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; a false return tells the caller any other id was
        // ignored.
        if (1 == variableId) {
            setModel((de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setModel(@Nullable de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterViewModel model) {
        // Only stores the model: no dirty bit is set and no rebind is requested, so nothing on
        // screen changes.
        this.viewModel = model;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }
}
