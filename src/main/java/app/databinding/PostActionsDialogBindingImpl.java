/*
 * Connects the pending post actions dialog layout to a PendingPostActionsDialogViewModel. setModel
 * stores the model and marks it dirty, and LiveData changes arrive through onFieldChange and set
 * their own dirty bits. executeBindings takes the accumulated bits, re-reads only the values those
 * bits cover, and sets the visibility of five views. Eight ClickHandler listeners, attached in a
 * full pass, route clicks through onClick to model methods chosen by source id. The dirty flags
 * are shared between the rebind pass and the change callbacks, and after construction they are
 * read and written only under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import de.elridor.R;
import app.viewmodel.BaseViewModel;
import de.elridor.dialog.post.actions.PendingPostActionsDialogViewModel;

public class PostActionsDialogBindingImpl extends PostActionsDialogBinding implements ClickHandler.Listener {

    /**
     * The two label ids get slots 12 and 13 of the 14-slot array that mapBindings fills. The
     * constructor passes those slots as its sixth and last TextView arguments, and they receive no
     * data or listeners here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_label, 12);
        sViewsWithIds.put(R.id.second_label, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Each click listener is a ClickHandler carrying the source id that onClick switches on.
     * executeBindings attaches 6 to firstActionText, 4 to titleText, 2 to fifthActionText, 8 to
     * messageText, 5 to thirdActionText, 3 to secondActionText, 1 to detailText and 7 to hintText.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback7;

    public PostActionsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private PostActionsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData registration slots, 0 to 2, used
        // in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            );
        // Tags on the bound views and on the root are cleared once their references are held.
        // setRootTag then marks the root as belonging to this binding.
        this.firstActionLayout.setTag(null);
        this.firstActionText.setTag(null);
        this.secondActionText.setTag(null);
        this.thirdActionText.setTag(null);
        this.fifthActionText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondActionLayout.setTag(null);
        this.thirdActionLayout.setTag(null);
        this.messageText.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 6);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback8 = new ClickHandler(this, 8);
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback7 = new ClickHandler(this, 7);
        // Runs after the listeners are created, since the full pass it schedules attaches them. It
        // also replaces the all-ones initial flag value with 0x10.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is set, yet every mask tested in executeBindings contains it: 0x1f,
                // 0x18, 0x19, 0x1a, 0x1c and 0x10. One pass therefore re-reads all values,
                // re-registers all LiveData and reattaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings to clear it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its object is cast to
        // PendingPostActionsDialogViewModel, so a value of another type throws ClassCastException.
        // Any other id returns false and changes nothing.
        if (1 == variableId) {
            setModel((PendingPostActionsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PendingPostActionsDialogViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Bit 3 is in the 0x18, 0x19, 0x1a and 0x1c masks, so a new model re-reads every value
            // and moves all three LiveData registrations to it. Listeners sit under bit 4 only and
            // are not reattached; they read viewModel at click time anyway.
            mDirtyFlags |= 0x8L;
        }
        // Observers of property 1 are notified first, and then a rebind pass is requested to apply
        // bit 3.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits whatever the handlers are named: slot 0 holds isLoading and sets bit
        // 0, slot 1 holds isDeclineConfirmVisible and sets bit 1, and slot 2 holds
        // isDeleteConfirmVisible and sets bit 2. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsBusy((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeIsEmpty((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsBusy(androidx.lifecycle.MutableLiveData IsBusy, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true; any other id leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmpty(androidx.lifecycle.MutableLiveData IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during the pass
        // sets fresh bits and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel is read once, so the whole pass works from one model reference.
        PendingPostActionsDialogViewModel Model = viewModel;
        int modelCanUpdateViewVISIBLEViewGONE = 0;
        int modelCanDeleteViewVISIBLEViewGONE = 0;
        int modelIsLoadingViewVISIBLEViewGONE = 0;
        int modelIsDeclineConfirmVisibleViewVISIBLEViewGONE = 0;
        int modelIsDeleteConfirmVisibleViewVISIBLEViewGONE = 0;

        // 0x1f covers bits 0 to 4, so the value-reading block is skipped only when none of those
        // bits is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs on bits 3 and 4 only. canUpdate and canDelete are plain calls, not LiveData, so
            // nothing tells the binding when they change; they are re-read only on a new model or
            // a full invalidation. A null model leaves both false, which hides fifthActionText and
            // secondActionText.
            if ((dirtyFlags & 0x18L) != 0) {
                boolean modelCanUpdate = false;
                boolean modelCanDelete = false;
                    if (Model != null) {
                        // read Model.canUpdate
                        modelCanUpdate = Model.canUpdate();
                        // read Model.canDelete
                        modelCanDelete = Model.canDelete();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(modelCanUpdate) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(modelCanDelete) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read Model.canUpdate ? View.VISIBLE : View.GONE
                    modelCanUpdateViewVISIBLEViewGONE = ((modelCanUpdate) ? (View.VISIBLE) : (View.GONE));
                    // read Model.canDelete ? View.VISIBLE : View.GONE
                    modelCanDeleteViewVISIBLEViewGONE = ((modelCanDelete) ? (View.VISIBLE) : (View.GONE));
            }

            // Worked case: isLoading emits, slot 0 sets bit 0, and the flags are 0x1. 0x1 & 0x19
            // is nonzero, while 0x18, 0x1a and 0x1c give zero, so only this block runs and only
            // secondActionLayout's visibility is set.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData IsLoading = null;

                    if (Model != null) {
                        // read Model.isLoading
                        IsLoading = Model.getLoading();
                    }
                    // The registration is refreshed on every pass through this block, so a new
                    // model's LiveData replaces the old one in slot 0. safeUnbox below turns a
                    // null LiveData or a null value into false, which gives GONE.
                    updateLiveDataRegistration(0, IsLoading);


                    // read ViewDataBinding.safeUnbox(Model.isLoading.getValue())
                    boolean modelIsLoadingValue = ViewDataBinding.safeUnbox(IsLoading != null ? (Boolean) IsLoading.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelIsLoadingValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(Model.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    modelIsLoadingViewVISIBLEViewGONE = ((modelIsLoadingValue) ? (View.VISIBLE) : (View.GONE));
            }

            // Bits 1, 3 or 4 re-read isDeclineConfirmVisible, and the slot 1 registration is
            // refreshed each time so a swapped model is observed.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData IsBusy = null;

                    if (Model != null) {
                        // read Model.isDeclineConfirmVisible
                        IsBusy = Model.getDeclineConfirmVisible();
                    }
                    // Slot 1 holds isDeclineConfirmVisible, although the local is named IsBusy. A
                    // null LiveData or value hides thirdActionLayout.
                    updateLiveDataRegistration(1, IsBusy);


                    // read ViewDataBinding.safeUnbox(Model.isDeclineConfirmVisible.getValue())
                    boolean modelIsDeclineConfirmVisibleValue = ViewDataBinding.safeUnbox(IsBusy != null ? (Boolean) IsBusy.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(modelIsDeclineConfirmVisibleValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(Model.isDeclineConfirmVisible.getValue()) ? View.VISIBLE : View.GONE
                    modelIsDeclineConfirmVisibleViewVISIBLEViewGONE = ((modelIsDeclineConfirmVisibleValue) ? (View.VISIBLE) : (View.GONE));
            }

            // Bits 2, 3 or 4 re-read isDeleteConfirmVisible, whose result drives
            // firstActionLayout.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData IsEmpty = null;

                    if (Model != null) {
                        // read Model.isDeleteConfirmVisible
                        IsEmpty = Model.getDeleteConfirmVisible();
                    }
                    updateLiveDataRegistration(2, IsEmpty);


                    // read ViewDataBinding.safeUnbox(Model.isDeleteConfirmVisible.getValue())
                    boolean modelIsDeleteConfirmVisibleValue = ViewDataBinding.safeUnbox(IsEmpty != null ? (Boolean) IsEmpty.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelIsDeleteConfirmVisibleValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(Model.isDeleteConfirmVisible.getValue()) ? View.VISIBLE : View.GONE
                    modelIsDeleteConfirmVisibleViewVISIBLEViewGONE = ((modelIsDeleteConfirmVisibleValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Bit 4 alone gates listener attachment, and only invalidateAll sets that bit after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.firstActionText.setOnClickListener(mCallback6);
            this.messageText.setOnClickListener(mCallback8);
            this.hintText.setOnClickListener(mCallback7);
            this.detailText.setOnClickListener(mCallback1);
            this.secondActionText.setOnClickListener(mCallback3);
            this.thirdActionText.setOnClickListener(mCallback5);
            this.titleText.setOnClickListener(mCallback4);
            this.fifthActionText.setOnClickListener(mCallback2);
        }
        // Each view update uses the same mask as the block that computed its value. The locals
        // default to 0, which equals View.VISIBLE, so matching masks keep a view from being shown
        // by a value that was not computed in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.firstActionLayout.setVisibility(modelIsDeleteConfirmVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.secondActionText.setVisibility(modelCanDeleteViewVISIBLEViewGONE);
            this.fifthActionText.setVisibility(modelCanUpdateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.secondActionLayout.setVisibility(modelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.thirdActionLayout.setVisibility(modelIsDeclineConfirmVisibleViewVISIBLEViewGONE);
        }
    }
    /**
     * Each case reads viewModel at click time and does nothing when it is null, so clicks are
     * ignored while no model is set.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                    PendingPostActionsDialogViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.requestDismiss();
                }
                break;
            }
            case 3: {
                    PendingPostActionsDialogViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.deletePost();
                }
                break;
            }
            case 6: {
                    PendingPostActionsDialogViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showDeclineConfirmation();
                }
                break;
            }
            case 4: {
                    PendingPostActionsDialogViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.showDeleteConfirmation();
                }
                break;
            }
            case 2: {
                    // viewModel is held as a BaseViewModel here; postView receives the clicked view.
                    BaseViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.postView(callbackArg_0);
                }
                break;
            }
            case 5: {
                    PendingPostActionsDialogViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.declinePost();
                }
                break;
            }
            case 8: {
                    PendingPostActionsDialogViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.hideDeclineConfirmation();
                }
                break;
            }
            case 7: {
                    PendingPostActionsDialogViewModel model = viewModel;
                    boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.hideDeleteConfirmation();
                }
                break;
            }
        }
    }
    // dirty flags: bits 0-2 track the live data fields, bit 3 the model, bit 4 the initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
