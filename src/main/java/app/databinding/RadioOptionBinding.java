/*
 * Data binding for a radio-button row with a label, driven by a radio view model. setViewModel
 * stores the model, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings writes the model's text and selected state into the label and radio button, and
 * on a full invalidation attaches the root's click listener, which forwards clicks to the model
 * that is current when the click happens.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;

public class RadioOptionBinding extends RadioBinding  implements ClickHandler.Listener {

    /**
     * No id map: the three views come from layout tags only, in slots 0 root, 1 label, 2 radio
     * button.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEW_ID_MAP = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 1 means a new view model, bit 2 a full invalidation; the initial all-bits value is
     * replaced by 2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RadioOptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the count of tagged views: root, label and radio button.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }
    private RadioOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.RadioButton) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // One listener instance with this binding as target and source id 1, attached once per
        // full invalidation.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false and leave the model unchanged.
        if (1 == variableId) {
            setViewModel((app.radio.RadioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.radio.RadioViewModel Item) {
        this.viewModel = Item;
        synchronized(this) {
            // Updated under the same lock executeBindings uses to read and clear the flags, so no
            // change is lost between them.
            mDirtyFlags |= 1L;
        }
        // Notifies registered callbacks of property 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // item
        app.radio.RadioViewModel item = this.viewModel;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // When no model is set the click does nothing.
        if (itemJavaLangObjectNull) {




            item.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing inside the lock means a change during this pass leaves a bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        boolean itemSelected = false;
        app.radio.RadioViewModel item = this.viewModel;

        // Mask 3 covers both a new model and a full invalidation; with no model the label gets
        // null text and the radio button is unchecked.
        if ((dirtyFlags & 3L) != 0) {



                if (item != null) {
                    // read item.getText()
                    itemText = item.getText();
                    // read item.isSelected()
                    itemSelected = item.isSelected();
                }
        }
        // Only bit 2 attaches the listener; after a plain setViewModel (flags 1) this is skipped
        // because the same listener is already in place.
        if ((dirtyFlags & 2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 3L) != 0) {

            TextViewBindingAdapter.setText(this.label, itemText);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, itemSelected);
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

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }
}
