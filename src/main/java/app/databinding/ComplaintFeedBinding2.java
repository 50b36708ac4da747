/*
 * Mirrors three LiveData values of a feed view model into two icons and the visibility of two
 * views, and sends three clicks back to that view model. mDirtyFlags records what changed: 0x1,
 * 0x2 and 0x4 for the LiveData in slots 0, 1 and 2, 0x8 for a new view model, and 0x10 for full
 * invalidation. Setters and LiveData callbacks set bits and request a rebind. executeBindings then
 * takes and clears the bits under the lock and touches only the views whose bits are set. Clicks
 * arrive as ClickHandler callbacks carrying id 1, 2 or 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.callback.ClickHandler;
import app.resources.ResourceIds2;
import app.viewmodel.BaseViewModel;
import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedViewModel;
import ui.common.ImageBindings;

public class ComplaintFeedBinding2 extends ComplaintFeedBinding implements ClickHandler.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps these view IDs to fixed indexes 6 to 12 in the 13-slot array that mapBindings
        // fills, so the constructor can pick each view by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.appbar, 6);
        sViewsWithIds.put(ResourceIds2.backButton, 7);
        sViewsWithIds.put(ResourceIds2.title, 8);
        sViewsWithIds.put(ResourceIds2.notifications, 9);
        sViewsWithIds.put(ResourceIds2.recycler_view, 10);
        sViewsWithIds.put(ResourceIds2.logo, 11);
        sViewsWithIds.put(ResourceIds2.contentNotAvailable, 12);
    }
    /**
     * Starts with every bit set so that any check before the constructor's invalidateAll sees
     * pending work. invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public ComplaintFeedBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array and matches indexes 0 to 12 used in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ComplaintFeedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one for each LiveData registration slot 0, 1
        // and 2 used in executeBindings.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[10]
            , (ImageView) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (SwipeRefreshLayout) bindings[4]
            );
        this.header.setTag(null);
        this.backButton.setTag(null);
        this.image.setTag(null);
        this.coordinator.setTag(null);
        this.footer.setTag(null);
        this.refresher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Sets full invalidation so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange case 2. fieldId 0 means the registered LiveData's value
     * changed, so bit 0x4 is set and the next pass recomputes footer and refresher visibility.
     */
    private boolean onChangeViewModelBit2(MutableLiveData<Integer> ViewModelSubmitState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Reached through case 1. Bit 0x2 makes the next pass re-read actionState and reset the
     * backButton icon.
     */
    private boolean onChangeViewModelBit1(MutableLiveData<Integer> ViewModelActionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Reached through case 0. Bit 0x1 makes the next pass re-read refreshState and reset the image
     * icon.
     */
    private boolean onChangeViewModelBit0(MutableLiveData<Integer> ViewModelRefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ComplaintFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the flags with 0x10 instead of OR-ing them in. 0x10 is part of each mask 0x19, 0x1a
     * and 0x1c, so this alone refreshes every view and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Bit 0x8 is in each mask 0x19, 0x1a and 0x1c, so a new view model re-reads all three LiveData
     * values. It is not 0x10, so the listeners are not reattached.
     */
    public void setViewModel(@Nullable ComplaintFeedViewModel ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            BaseViewModel viewModel = model;
            if (viewModel != null) {
                viewModel.postView(callbackArg_0);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            ComplaintFeedViewModel viewModel = model;
            if (viewModel != null) {
                viewModel.stopLoading();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            ComplaintFeedViewModel viewModel = model;
            if (viewModel != null) {
                // read viewModel.startLoading()
                viewModel.startLoading();
            }
            break;
        }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside one lock means bits set during this pass stay in
        // mDirtyFlags and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ComplaintFeedViewModel viewModel = model;
        int viewModelRefreshStateRefreshStateResIcon = 0;
        int viewModelActionStateActionStateResIcon = 0;
        int viewModelSubmitStateViewVISIBLEViewGONE = 0;
        int viewModelSubmitStateViewGONEViewVISIBLE = 0;
        LiveData<Integer> viewModelRefreshState = null;
        LiveData<Integer> viewModelActionState = null;
        LiveData<Boolean> viewModelSubmitState = null;

        // 0x1f covers bits 0x1 through 0x10. With none of them set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: after only setViewModel the flags are 0x8, and 0x8 & 0x19 is nonzero, so
            // refreshState is read again and re-registered in slot 0.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshState
                        viewModelRefreshState = viewModel.getRefreshState();
                    }
                    // Registering in slot 0 routes later value changes of this LiveData to
                    // onFieldChange case 0. Passing null leaves the slot without a source.
                    updateLiveDataRegistration(0, viewModelRefreshState);

                    // read viewModel.refreshState.getValue()
                    viewModelRefreshStateRefreshStateResIcon = ViewDataBinding.safeUnbox(viewModelRefreshState != null ? viewModelRefreshState.getValue() : null);
            }
            // Runs for 0x2, 0x8 or 0x10. It reads actionState, whose unboxed value later becomes
            // the backButton image resource.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionState
                        viewModelActionState = viewModel.getActionState();
                    }
                    updateLiveDataRegistration(1, viewModelActionState);

                    // read viewModel.actionState.getValue()
                    viewModelActionStateActionStateResIcon = ViewDataBinding.safeUnbox(viewModelActionState != null ? viewModelActionState.getValue() : null);
            }
            // safeUnbox turns a missing view model or a null value into false, and likewise into 0
            // for the two icons above. With no view model, both icons get resource id 0, the
            // footer is hidden and the refresher is shown.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitState
                        viewModelSubmitState = viewModel.getSubmitState();
                    }
                    updateLiveDataRegistration(2, viewModelSubmitState);

                    // read viewModel.submitState.getValue()
                    boolean viewModelSubmitStateValue = ViewDataBinding.safeUnbox(viewModelSubmitState != null ? viewModelSubmitState.getValue() : null);
                // Bits 0x20 to 0x100 only record which branch of the conditional was taken. No
                // check below tests them.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelSubmitStateValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.submitState.getValue() ? View.VISIBLE : View.GONE
                    viewModelSubmitStateViewVISIBLEViewGONE = viewModelSubmitStateValue ? View.VISIBLE : View.GONE;
                    // read viewModel.submitState.getValue() ? View.GONE : View.VISIBLE
                    viewModelSubmitStateViewGONEViewVISIBLE = viewModelSubmitStateValue ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // These listeners are set only on full invalidation. They read model at click
            // time, so replacing the view model needs no reattach.
            this.header.setOnClickListener(mCallback1);
            this.backButton.setOnClickListener(mCallback2);
            this.image.setOnClickListener(mCallback3);
        }
        // Set for bit 0x2 (actionState changed), 0x8 (new view model) or 0x10 (full invalidation).
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageBindings.setImageResourceId(this.backButton, viewModelActionStateActionStateResIcon);
        }
        // Set for bit 0x1 (refreshState changed), 0x8 or 0x10.
        if ((dirtyFlags & 0x19L) != 0) {
            ImageBindings.setImageResourceId(this.image, viewModelRefreshStateRefreshStateResIcon);
        }
        // Footer and refresher always get opposite visibility: true shows the footer and hides the
        // refresher, and false does the reverse.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.footer.setVisibility(viewModelSubmitStateViewVISIBLEViewGONE);
            this.refresher.setVisibility(viewModelSubmitStateViewGONEViewVISIBLE);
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBit0((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBit1((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBit2((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
}
