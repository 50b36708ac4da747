/*
 * Data binding for a layout with a single image. Its only bound effect is to call
 * ImageBindings.loadImage on the image view. Setting the click handler or calling invalidateAll
 * marks a dirty bit, and the next executeBindings makes that call when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.complaint.ImageClickHandler;
import ui.common.ImageBindings;

public class ImageLayoutBinding extends ImageOverlayBinding {
    /**
     * Both views carry binding tags, so no id table is needed: mapBindings puts the root in slot 0
     * and the image in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;

    public ImageLayoutBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null, sViewsWithIds));
    }

    private ImageLayoutBinding(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // 0 observable fields are registered, so onFieldChange never has a change to report.
        super(dataBindingComponent, root, 0, (ImageView) objArr[1]);
        this.mDirtyFlags = -1L;
        this.imageIcon.setTag(null);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (1 != variableId) {
            return false;
        }
        setClickHandler((ImageClickHandler) value);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Sets bit 1, notifies listeners of variable id 1 and asks for a rebind.
     */
    public void setClickHandler(ImageClickHandler handler) {
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers bit 1 from setClickHandler and bit 2 from invalidateAll.
        if ((dirtyFlags & 3L) != 0) {
            ImageBindings.loadImage(this.imageIcon, null, null);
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
