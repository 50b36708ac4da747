/*
 * Binds an AllFeedbackItem to a root ConstraintLayout holding a label and a RadioButton. The
 * item's name fills the label, its selected flag drives the radio button, and a click anywhere on
 * the root calls the item's onClick. Changes are tracked as bits in dirtyFlags under a lock on
 * this object. setViewModel and invalidateAll set bits and request a rebind; executeBindings later
 * takes and clears the flags and applies only the updates they call for.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ClickHandler;

public class RadioItemBinding2  extends RadioOptionBinding4 implements ClickHandler.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks a full refresh. The initial all-ones value
     * is replaced by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public RadioItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects three views: index 0 is the root, 1 the label and 2 the radio
        // button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RadioItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // initiate
        invalidateAll();
    }

    /**
     * Reports pending work whenever any dirty bit is still set, that is, between a set or
     * invalidate call and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is accepted. Any other ID returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException in the cast.
        if (1 == variableId) {
            setViewModel((app.ui.filter.AllFeedbackItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ui.filter.AllFeedbackItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs in the view-model bit so an earlier full-refresh bit is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so it drops bit 0x1. That is harmless, because mask 0x3 in
            // executeBindings covers both bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * A click with no view model set is ignored. callbackId is not checked, since only one
     * callback exists.
     */
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.ui.filter.AllFeedbackItem viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a set call arriving during the work below
        // marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        app.ui.filter.AllFeedbackItem viewModel = this.viewModel;
        // viewModel.name
        java.lang.String viewModelName = null;
        // viewModel.selected
        boolean viewModelSelected = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With a null view model, the name stays null and selected stays false, so the label is
        // cleared and the button unchecked.
        if ((dirtyFlags & 0x3L) != 0 && viewModelJavaLangObjectNull) {

            viewModelName = viewModel.getName();
            viewModelSelected = viewModel.getSelected();
        }
        // Example: after construction the flags are 0x2, so this runs and the listener below is
        // set. A later setViewModel gives 0x1, which updates text and check state but skips the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelSelected);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

}
