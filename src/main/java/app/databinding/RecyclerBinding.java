/*
 * Data binding for a list-section layout with no bound expressions. mapBindings locates the five
 * views once and hands them to the parent class, and each binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds2;

public class RecyclerBinding extends ListSectionBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;

    public RecyclerBinding(DataBindingComponent dataBindingComponent, View root) {
        // The five slots are the root at 0 and four views at 1 to 4, taken from sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecyclerBinding(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // 0 observable fields are registered; the casts must match the slot numbers set in the
        // static block below.
        super(dataBindingComponent, root, 0, (TextView) objArr[4], (ImageView) objArr[1], (RecyclerView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports success for any variable id without storing the value.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole pass, and
        // hasPendingBindings then returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.sectionImage, 1);
        sViewsWithIds.put(ResourceIds2.statusText, 2);
        sViewsWithIds.put(ResourceIds2.sectionList, 3);
        sViewsWithIds.put(ResourceIds2.detailText, 4);
    }
}
