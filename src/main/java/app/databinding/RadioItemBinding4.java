/*
 * Binds a selectable row, a title text plus a radio button, to a ServiceItem and sends taps on the
 * row to that item. The title comes from the item's label LiveData, which is observed in slot 0.
 * The checked state is read once per binding pass from getSelected and is not observed. Dirty bits
 * record a label change (0x1), a new item (0x2) or a full refresh (0x4), and executeBindings
 * refreshes only what those bits reach. The flags are read and cleared under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import app.ui.filter.ServiceItem;

public class RadioItemBinding4 extends RadioOptionBinding8 implements ClickHandler.Listener {

    /**
     * Left null, so mapBindings finds all three views through binding tags, in slots 0 to 2.
     */
    private static final SparseIntArray sViewIndices;

    static {
        sViewIndices = null;
    }

    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback;
    private final ConstraintLayout mRootLayout;

    public RadioItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIndices));
    }

    private RadioItemBinding4(DataBindingComponent bindingComponent, View root, Object[] argBindings) {
        super(bindingComponent, root, 1
                , (TextView) argBindings[1]
                , (RadioButton) argBindings[2]
        );
        this.textTitle.setTag(null);
        this.mRootLayout = (ConstraintLayout) argBindings[0];
        this.mRootLayout.setTag(null);
        this.radioSelect.setTag(null);
        setRootTag(root);

        // A single handler with source id 1. It is attached to the root layout on the first pass
        // after invalidateAll.
        this.mCallback = new ClickHandler(this, 1);

        invalidateAll();
    }

    private boolean onChangeLabel(androidx.lifecycle.MutableLiveData item, int fieldId) {
        // Only fieldId 0 marks the label bit; other ids report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false.
        if (1 == variableId) {
            setViewModel((ServiceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ServiceItem viewModel) {

        this.mViewModel = viewModel;

        synchronized (this) {
            // Bit 0x2 refreshes the label and the checked state but does not re-attach the click
            // listener.
            this.mDirtyFlags |= 0x2L;

        }
        notifyPropertyChanged(1);

        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {

            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // sourceId is not checked, so any click calls onClick on the current item. With no item
        // set, the tap is dropped.
        ServiceItem localViewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (localViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            localViewModel.onClick();
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String itemLabel = null;
        ServiceItem viewModel = this.mViewModel;
        boolean viewModelIsSelected = false;

        // Any of the three bits recomputes and rebinds the title. For example, a label change
        // alone gives 0x1: the text is updated, but 0x6 does not match, so setChecked is skipped
        // and the radio button keeps its state.
        long arrayIndex$ = dirtyFlags & 0x7L;
        if(arrayIndex$ != 0) {
            LiveData<String> item = null;
            if(viewModel != null) {
                item = viewModel.getLabel();
            }
            // Re-registered on every pass so that slot 0 follows the label LiveData of the current
            // item.
            updateLiveDataRegistration(0, item);
            if(item != null) {
                itemLabel = item.getValue();
            }
            if((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // Selection is read here without observing it, so a change in selection shows only
                // after setViewModel or invalidateAll.
                viewModelIsSelected = viewModel.getSelected();
            }
        }
        if(arrayIndex$ != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, itemLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            {
                // Runs only on a full refresh, so the listener is attached once after
                // construction.
                this.mRootLayout.setOnClickListener(mCallback);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioSelect, viewModelIsSelected);
        }
    }
}
