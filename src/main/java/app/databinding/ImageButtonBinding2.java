/*
 * Binds an ImageItem to a framed image with a close button. The close button is hidden while the
 * item is selected, and its clicks call the item's onClick. mDirtyFlags uses 0x1 for a replaced
 * model and 0x2 for full invalidation. setModel and invalidateAll set these bits and request a
 * rebind, and executeBindings consumes them. The item itself is not observed, so changes inside it
 * appear only after setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feedback.ui.ImageItem;
import app.callback.ClickHandler;
import app.resources.ResourceIds2;

public class ImageButtonBinding2 extends ImageButtonBinding  implements ClickHandler.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The preview image is found by ID into slot 2 of the 3-slot bindings array. Slots 0 and 1
        // hold the container and the close button.
        sViewsWithIds.put(ResourceIds2.imagePreview, 2);
    }
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback1;

    public ImageButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ImageButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageButton) bindings[1]
            , (ImageView) bindings[2]
            );
        this.container.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setModel((ImageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ImageItem Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 is enough for a full pass, because 0x2 falls inside the 0x3
                // mask as well as its own listener check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * model is read at click time, so a model set after the listener was attached is still used. A
     * null model makes the click do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ImageItem model = this.model;
        if (model != null) {
            // read model.onClick()
            model.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so that a setModel during this pass sets
        // fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageItem model = this.model;
        int modelSelectedViewGONEViewVISIBLE = 0;

        // Example: setModel with a selected item sets 0x1, and 0x1 & 0x3 is nonzero, so
        // getSelected is read and the close button becomes GONE. With a null model, selected stays
        // false and the button is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean modelSelected = false;

                if (model != null) {
                    // read model.isSelected()
                    modelSelected = model.getSelected();
                }
            // Bits 0x4 and 0x8 only record the branch taken; no check below tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read model.isSelected() ? View.GONE : View.VISIBLE
                modelSelectedViewGONEViewVISIBLE = modelSelected ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on full invalidation. It reads model at click time, so a new model
            // needs no reattach.
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setVisibility(modelSelectedViewGONEViewVISIBLE);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
