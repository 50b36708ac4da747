/*
 * Data-binding class for a user-type filter layout with a ConstraintLayout root and one
 * RecyclerView. The constructor maps the views, hands the list to the superclass and marks the
 * binding dirty; executeBindings just clears the flags because no view takes a value from the
 * model. setModel and setVariable only store the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterViewModel;
import app.resources.ResourceIds2;

public class HomeFeedUserTypeFilterBinding2 extends HomeFeedUserTypeFilterBinding {

    @Nullable
    private static final android.util.SparseIntArray VIEW_ID_MAP = new android.util.SparseIntArray();

    static {

        // Slot 1 of the mapped array is the list; slot 0 is always the root.
        VIEW_ID_MAP.put(ResourceIds2.user_type_filter_list, 1);

    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll makes it 2; executeBindings resets it to
     * 0, ending hasPendingBindings' true result.
     */
    private long mDirtyFlags = -1L;

    public HomeFeedUserTypeFilterBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root plus the one id in VIEW_ID_MAP.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }
    private HomeFeedUserTypeFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag that let mapBindings find the root is cleared before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 maps to the model; any other id leaves state unchanged and returns
        // false.
        if (1 == variableId) {
            setModel((HomeFeedUserTypeFilterViewModel) variable);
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

    public void setModel(@Nullable HomeFeedUserTypeFilterViewModel model) {
        // Stores the model without setting a dirty bit or requesting a rebind, so no view is
        // refreshed.
        this.viewModel = model;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }
}
