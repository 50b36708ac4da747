/*
 * Connects the complaints fragment layout to IntegrationComplaintsFragmentViewModel through
 * Android data binding. The view model arrives through setViewModel or setVariable, and three of
 * its LiveData values are observed. Every change sets bits in dirtyFlags and asks for a rebind.
 * executeBindings then reads and clears those bits under the object's lock and updates only the
 * views whose inputs changed. Clicks on four views pass through ClickHandler instances to onClick,
 * which forwards them to the view model by listener id. invalidateAll, called from the
 * constructor, forces the first full pass, which also installs the click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.callback.ClickHandler;
import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragmentViewModel;
import app.resources.ColorRes;
import app.resources.ResourceIds2;
import ui.common.ImageBindings;
import app.viewmodel.BaseViewModel;

public class IntegrationComplaintsFragmentBindingImpl extends IntegrationComplaintsFragmentBinding implements ClickHandler.Listener {
    /**
     * Maps the ids of views that carry no binding tag to their slots in the nodes array returned
     * by mapBindings. Slots 10 to 16 are filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback1;
    // Bits 0-2: observed LiveData fields, bit 3: view model, bit 4: full rebind.
    private long dirtyFlags;

    public IntegrationComplaintsFragmentBindingImpl(androidx.databinding.DataBindingComponent root, View view) {
        // Collects the 17 views of the layout into a nodes array: tagged views are found by their
        // tags, and the others through sViewsWithIds.
        this(root, view, ViewDataBinding.mapBindings(root, view, 17, null, sViewsWithIds));
    }

    private IntegrationComplaintsFragmentBindingImpl(androidx.databinding.DataBindingComponent root, View view, Object[] nodes) {
        // The 3 passed to the superclass is the number of observed LiveData slots, matching the
        // field ids 0 to 2 used by onFieldChange and updateLiveDataRegistration. Each nodes index
        // must match the view type it is cast to here.
        super(root, view, 3, (AppBarLayout) nodes[10], (LinearLayout) nodes[1], (ImageView) nodes[13], (ImageView) nodes[11], (TextView) nodes[12], (ImageView) nodes[2], (ImageView) nodes[3], (ConstraintLayout) nodes[9], (ImageView) nodes[5], (TextView) nodes[7], (TextView) nodes[6], (ImageView) nodes[15], (TextView) nodes[16], (NestedScrollView) nodes[4], (RecyclerView) nodes[14], (SwipeRefreshLayout) nodes[8]);
        // All bits are set while the object is being built. invalidateAll at the end of the
        // constructor replaces this with the full-rebind bit alone.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate the views.
        this.emptyContainer.setTag(null);
        this.closeButton.setTag(null);
        this.searchButton.setTag(null);
        this.rootContainer.setTag(null);
        this.sortButton.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) nodes[0];
        this.coordinatorLayout.setTag(null);
        this.scrollView.setTag(null);
        this.swipeRefresh.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(view);
        // The second argument is the listener id that onClick switches on. executeBindings assigns
        // the callbacks as follows: 1 to the empty container, 2 to the close button, 3 to the
        // search button and 4 to the root container.
        this.clickCallback3 = new ClickHandler(this, 3);
        this.clickCallback4 = new ClickHandler(this, 4);
        this.clickCallback2 = new ClickHandler(this, 2);
        this.clickCallback1 = new ClickHandler(this, 1);
        // Leaves only the full-rebind bit set and schedules the first executeBindings, which
        // registers the LiveData observers and the click listeners.
        invalidateAll();
    }

    /**
     * Runs when the LiveData in slot 2 (canCreate) changes. Only field index 0 counts. It sets bit
     * 0x4, so the next pass refreshes the visibilities and the scroll view background.
     */
    private boolean onChangeFlag2(androidx.lifecycle.MutableLiveData canCreateLiveData, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Runs for slot 1 (submitting). It sets bit 0x2, so the next pass sets the close button image
     * again.
     */
    private boolean onChangeFlag1(androidx.lifecycle.MutableLiveData submittingLiveData, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Runs for slot 0 (newComment). It sets bit 0x1, so the next pass sets the search button image
     * again.
     */
    private boolean onChangeFlag0(androidx.lifecycle.MutableLiveData newCommentLiveData, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((IntegrationComplaintsFragmentViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return switch (fieldId) {
            case 0 -> onChangeFlag0((androidx.lifecycle.MutableLiveData) object, fieldIndex);
            case 1 -> onChangeFlag1((androidx.lifecycle.MutableLiveData) object, fieldIndex);
            case 2 -> onChangeFlag2((androidx.lifecycle.MutableLiveData) object, fieldIndex);
            default -> false;
        };
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because the full-rebind bit already covers every binding,
            // so any other pending bits can be dropped.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Sets bit 0x8, so the next pass reads canCreateComplaints again and subscribes all three
     * LiveData fields from the new model. A null model is accepted and leads to default values.
     */
    public void setViewModel(IntegrationComplaintsFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int listenerId, View view) {
        // With a null view model every click does nothing. Case 4 passes the clicked view itself
        // to postView.
        switch (listenerId) {
            case 1:
                IntegrationComplaintsFragmentViewModel vm = this.viewModel;
                boolean hasViewModel = vm != null;
                if (hasViewModel) {
                    vm.signalReset();
                }
                break;
            case 2:
                IntegrationComplaintsFragmentViewModel vm2 = this.viewModel;
                boolean hasViewModel2 = vm2 != null;
                if (hasViewModel2) {
                    vm2.hideLoading();
                }
                break;
            case 3:
                IntegrationComplaintsFragmentViewModel vm3 = this.viewModel;
                boolean hasViewModel3 = vm3 != null;
                if (hasViewModel3) {
                    vm3.showLoading();
                }
                break;
            case 4:
                BaseViewModel vm4 = this.viewModel;
                boolean hasViewModel4 = vm4 != null;
                if (hasViewModel4) {
                    vm4.postView(view);
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        int countVisibility;
        int subtitleVisibility;
        int rcvVisibility;
        long previousDirty;
        int cachedSubmitting;
        int submittingIcon;
        int backgroundColor;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets new bits, which remain for the next pass instead of
            // being lost.
            previousDirty = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        boolean canSubmit;
        boolean hasData;
        IntegrationComplaintsFragmentViewModel vm = this.viewModel;
        // 0x1f covers all five bits. When none of them is set, every value falls to its default
        // and no view below is touched.
        if ((0x1fL & previousDirty) != 0L) {
            // 0x18 stands for a view model change or a full rebind. canCreateComplaints is read
            // only when the model itself may have changed, not when one of the LiveData values
            // fires.
            if (((previousDirty & 0x18L) != 0L)) {
                if (vm != null) {
                    canSubmit = vm.canCreateComplaints();
                } else {
                    canSubmit = false;
                }
                if ((previousDirty & 0x18L) != 0L) {
                    if (canSubmit) {
                        previousDirty |= 0x100L;
                    } else {
                        previousDirty |= 0x80L;
                    }
                }
                // For example, when canCreateComplaints returns false the result is GONE, which
                // hides rootContainer further down.
                rcvVisibility = canSubmit ? View.VISIBLE : View.GONE;
            } else {
                rcvVisibility = View.VISIBLE;
            }
            // 0x19 adds bit 0 to the model bits. The newComment LiveData is therefore subscribed
            // again when the model changes and read again when it emits. safeUnbox turns a null
            // value into 0, so a missing LiveData or an unset value gives image resource id 0.
            if ((previousDirty & 0x19L) != 0L) {
                LiveData<Integer> liveData = vm != null ? vm.getNewCommentLiveData() : null;
                updateLiveDataRegistration(0, liveData);
                Integer unwrapped = liveData != null ? liveData.getValue() : null;
                submittingIcon = ViewDataBinding.safeUnbox(unwrapped);
            } else {
                submittingIcon = 0;
            }
            // Same pattern for slot 1 under mask 0x1a. Its value becomes the close button image.
            if ((previousDirty & 0x1aL) != 0L) {
                LiveData<Integer> liveData = vm != null ? vm.getSubmittingLiveData() : null;
                updateLiveDataRegistration(1, liveData);
                Integer unwrapped = liveData != null ? liveData.getValue() : null;
                cachedSubmitting = ViewDataBinding.safeUnbox(unwrapped);
            } else {
                cachedSubmitting = 0;
            }
            // Slot 2, under mask 0x1c, drives five views at once. A null value unboxes to false.
            if ((previousDirty & 0x1cL) != 0L) {
                LiveData<Boolean> liveData = vm != null ? vm.getCanCreateLiveData() : null;
                updateLiveDataRegistration(2, liveData);
                Boolean unwrapped = liveData != null ? liveData.getValue() : null;
                hasData = ViewDataBinding.safeUnbox(unwrapped);
                if (hasData) {
                    previousDirty |= 0x40L | 0x400L;
                } else {
                    previousDirty |= 0x20L | 0x200L;
                }
                if (hasData) {
                    previousDirty |= 0x1000L;
                } else {
                    previousDirty |= 0x800L;
                }
                // A true value gives the active background and a visible count text and sort
                // button, and it hides the subtitle text and the swipe-refresh layout. A false
                // value reverses every one of these.
                backgroundColor = ViewDataBinding.getColorFromResource(this.scrollView, hasData ? ColorRes.activeBackground : ColorRes.inactiveBackground);
                countVisibility = hasData ? View.VISIBLE : View.GONE;
                subtitleVisibility = hasData ? View.GONE : View.VISIBLE;
            } else {
                countVisibility = 0;
                subtitleVisibility = 0;
                backgroundColor = 0;
            }
        } else {
            rcvVisibility = 0;
            countVisibility = 0;
            subtitleVisibility = 0;
            cachedSubmitting = 0;
            submittingIcon = 0;
            backgroundColor = 0;
        }
        // Listeners are installed only on a full rebind, because the callbacks never change and
        // they read the current view model at click time.
        if ((previousDirty & 0x10L) != 0L) {
            this.emptyContainer.setOnClickListener(this.clickCallback1);
            this.closeButton.setOnClickListener(this.clickCallback2);
            this.searchButton.setOnClickListener(this.clickCallback3);
            this.rootContainer.setOnClickListener(this.clickCallback4);
        }
        // Each view update below repeats the mask used to compute its value, so a value that was
        // left at its default is never applied.
        if ((0x1aL & previousDirty) != 0L) {
            ImageBindings.setImageResourceId(this.closeButton, cachedSubmitting);
        }
        if ((0x19L & previousDirty) != 0L) {
            ImageBindings.setImageResourceId(this.searchButton, submittingIcon);
        }
        if ((0x18L & previousDirty) != 0L) {
            this.rootContainer.setVisibility(rcvVisibility);
        }
        if ((previousDirty & 0x1cL) != 0L) {
            this.sortButton.setVisibility(countVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.countText.setVisibility(countVisibility);
            // The colour from getColorFromResource is wrapped in a ColorDrawable before it is set
            // as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.swipeRefresh.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    static {
        // Indices 10 to 16 are fixed positions in the nodes array and must agree with the casts in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.complaintsAppBar, 10);
        sViewsWithIds.put(ResourceIds2.complaintsToolbarIcon, 11);
        sViewsWithIds.put(ResourceIds2.complaintsToolbarTitle, 12);
        sViewsWithIds.put(ResourceIds2.complaintsToolbarAction, 13);
        sViewsWithIds.put(ResourceIds2.complaintsList, 14);
        sViewsWithIds.put(ResourceIds2.complaintsInfoIcon, 15);
        sViewsWithIds.put(ResourceIds2.complaintsInfoText, 16);
    }
}
