/*
 * Data-binding implementation for a picker screen with a title TextView and a RecyclerView inside
 * a ConstraintLayout root. The static ID map tells mapBindings where to put the two children in a
 * three-slot array, with the root in slot 0. The private constructor passes slots 1 and 2 to the
 * superclass. The view model can be set through setVariable or setViewModel, but executeBindings
 * reads no model data and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds2;
import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragmentViewModel;

public class ServiceIntegrationPickerBindingImpl extends ServiceIntegrationPickerBinding {
    /**
     * Maps view IDs to slots in the bindings array: the title goes to slot 1 and the list to slot
     * 2. Slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds2.integration_picker_title, 1);
        sparseIntArray.put(ResourceIds2.integration_picker_list, 2);
    }

    public ServiceIntegrationPickerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private ServiceIntegrationPickerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        // This value is overwritten by invalidateAll at the end of the constructor, which leaves
        // only bit 2 set and schedules the first rebind.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable ID 1, the view model, is accepted. Any other ID returns false so the
        // caller knows the variable was not handled.
        if (1 != variableId) {
            return false;
        }
        setViewModel((ServiceIntegrationPickerFragmentViewModel) variable);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * This setter sets no dirty bit, sends no change notification and requests no rebind. The
     * field is only stored.
     */
    public void setViewModel(ServiceIntegrationPickerFragmentViewModel serviceIntegrationPickerFragmentViewModel) {
        this.viewModel = serviceIntegrationPickerFragmentViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
