/*
 * Data binding for a selectable row with an image, a label and a radio button, driven by a status
 * item. setItem stores the item, sets dirty bit 1 and asks for a rebind; invalidateAll sets bit 2.
 * executeBindings copies the label text, image tint and checked state from the item, and on a full
 * invalidation also attaches the root's click listener. A click on the root calls triggerClick on
 * whichever item is set at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import ui.common.ImageBindings;

public class RadioImageBinding extends ImageRadioBinding  implements ClickHandler.Listener {

    /**
     * With no id map, mapBindings finds views only by their layout tags; the array holds root,
     * image, label and radio button in slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEW_ID_MAP = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 1 marks a new item, bit 2 a full invalidation; the starting value of all bits is
     * replaced by 2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RadioImageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of tagged views: the root and its three children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }
    private RadioImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RadioButton) bindings[3]
        );
        this.label.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // Built once with this binding as its listener and source id 1, so the same listener
        // object is reused on every bind.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((app.feedback.FeedbackStatusItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.feedback.FeedbackStatusItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            // The lock makes the bit update atomic with executeBindings, which reads and clears
            // the flags under the same lock.
            mDirtyFlags |= 1L;
        }
        // Tells registered property-change callbacks that property 1 changed before a binding pass
        // is scheduled.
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
        app.feedback.FeedbackStatusItem item = this.viewModel;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // With no item set the click is ignored.
        if (itemJavaLangObjectNull) {




            item.triggerClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together, so a setItem arriving during this pass sets a
            // bit that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        java.lang.String itemText = null;
        int itemColor = 0;
        app.feedback.FeedbackStatusItem item = this.viewModel;

        // Mask 3 matches either a new item or a full invalidation. With flags 1 (only setItem),
        // text, tint and checked state are refreshed while the mask 2 block below is skipped; with
        // a null item the views get null text, tint 0 and unchecked.
        if ((dirtyFlags & 3L) != 0) {



                if (item != null) {
                    // read item.isSelected()
                    itemSelected = item.getSelected();
                    // read item.getText()
                    itemText = item.getStatusName();
                    // read item.getColor()
                    itemColor = item.getTextColor();
                }


        }
        if ((dirtyFlags & 3L) != 0) {

            TextViewBindingAdapter.setText(this.label, itemText);
            ImageBindings.tintImage(this.image, itemColor);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, itemSelected);
        }
        // Only a full invalidation reattaches the click listener, since the listener object never
        // changes.
        if ((dirtyFlags & 2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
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
