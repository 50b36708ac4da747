/*
 * Binds a ComplaintItem to its option row: the label shows the complaint name, and a tap on the
 * row's root calls the item's onClick. setModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock, then updates the
 * label and, on a full invalidation, installs the click listener. No model field is observed, so
 * later changes inside the item show only after the next setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.feedback.ui.ComplaintItem;
import app.resources.ResourceIds2;

public class RadioOptionBindingImpl extends RadioOptionBinding7 implements ClickHandler.Listener {

    /**
     * Maps radioButton to slot 2 of the three-slot array filled by mapBindings; slot 0 is the root
     * and slot 1 the label.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback20;
    /**
     * Value 1 means the model was replaced; value 2 means a full invalidation, which also installs
     * the click listener.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds2.radioButton, 2);
    }

    public RadioOptionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    @Override // app.databinding.RadioOptionBinding7
    public void setModel(@Nullable ComplaintItem complaintItem) {
        this.mModel = complaintItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (1 != variableId) {
            return false;
        }
        setModel((ComplaintItem) value);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override // app.databinding.callback.ClickHandler.Listener
    public final void onClick(int sourceId, @Nullable View view) {
        ComplaintItem complaintItem = this.mModel;
        boolean hasModel = (complaintItem != null ? 1 : 0) != 0;
        if (hasModel) {
            complaintItem.onClick();
        }
    }

    private RadioOptionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(dataBindingComponent, view, 0, (RadioButton) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.labelText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the listener exists when the requested rebind runs.
        this.mCallback20 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String complaintName;
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ComplaintItem complaintItem = this.mModel;
        // Mask 3 covers both bits, so the label is refreshed on a model change or a full
        // invalidation. With a null model the label gets null text.
        long modelDirty = dirtyFlagsCopy & 3;
        if (modelDirty == 0 || complaintItem == null) {
            complaintName = null;
        } else {
            complaintName = complaintItem.getComplaintName();
        }
        if (modelDirty != 0) {
            TextViewBindingAdapter.setText(this.labelText, complaintName);
        }
        // Only value 2 is tested here, so replacing the model keeps the existing listener; the
        // listener reads mModel at click time.
        if ((dirtyFlagsCopy & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback20);
        }
    }
}
