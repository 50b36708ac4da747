/*
 * Binds a row layout to a pending-post-actions model held in the inherited viewModel field, and
 * sends taps on two of its text views to that model. The constructor maps the views and creates
 * two ClickHandler callbacks with source ids 1 and 2. It then calls invalidateAll, so the first
 * executeBindings pass attaches those callbacks. Dirty bits in mDirtyFlags, guarded by
 * synchronizing on this, record what needs rebinding. The model itself is read only when a click
 * arrives, never during a binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickHandler;
import se.PendingPostActionsViewModelProvider;
import app.resources.ResourceIds2;
import app.viewmodel.BaseViewModel;

public class ActionRowBinding extends SummaryBinding2 implements ClickHandler.Listener {

    /**
     * Maps a view id to a binding slot for views found by id rather than by binding tag. The
     * summary label goes to slot 3; slots 0 to 2 come from tagged views.
     */
    private static final SparseIntArray sViewIndices;

    static {
        sViewIndices = new SparseIntArray();
        sViewIndices.put(ResourceIds2.summary_label_text, 3);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mOnClickFirst;
    private final RelativeLayout mContainer;
    private final View.OnClickListener mOnClickSecond;

    public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 4 view slots: the container is slot 0 and the three text views fill
        // slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIndices));
    }

    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] argBindings) {
        super(bindingComponent, root, 0
                , (TextView) argBindings[1]
                , (TextView) argBindings[3]
                , (TextView) argBindings[2]
        );
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.mContainer = (RelativeLayout) argBindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);

        this.mOnClickFirst = new ClickHandler(this, 1);
        this.mOnClickSecond = new ClickHandler(this, 2);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((PendingPostActionsViewModelProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {

            // 0x2 is the only bit executeBindings acts on, and it attaches both click listeners.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setItem(PendingPostActionsViewModelProvider item) {

        this.viewModel = item;

        synchronized (this) {
            // Bit 0x1 marks the model as changed. executeBindings does no work for this bit alone,
            // because clicks read viewModel directly.
            this.mDirtyFlags |= 0x1L;

        }
        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Both sources pass the clicked view to postView. When no model is set, the tap is
        // dropped.
        switch (sourceId) {
            case 1: {
                BaseViewModel localViewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (localViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    localViewModel.postView(callbackArg);
                }
                break;
            }
            case 2: {
                BaseViewModel localViewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (localViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    localViewModel.postView(callbackArg);
                }
                break;
            }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so bits set while the pass
            // runs wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            {
                this.titleText.setOnClickListener(mOnClickFirst);
                this.valueText.setOnClickListener(mOnClickSecond);
            }
        }
    }
}
