/*
 * Data binding for a profile edit dialog: six clickable text rows, two layouts whose visibility
 * follows a loading state, and a plain text view, all driven by UserProfileEditDialogViewModel.
 * The dirty bitmask tracks three inputs: bit 1 for a change in the observed loading LiveData, bit
 * 2 for a new view model, and bit 4 for a full invalidate. executeBindings clears the mask under
 * the lock, reads the model's update and delete flags and its loading value, then applies only the
 * view changes whose bits are set. Each row click goes through a ClickHandler carrying a source
 * ID, which onClick maps to a view model call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import app.resources.ResourceIds2;
import app.viewmodel.BaseViewModel;
import de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel;

public class UserProfileEditDialogBindingImpl extends UserProfileEditDialogBinding implements ClickHandler.Listener {
    /**
     * Only profile_edit_dialog_text needs an entry here (slot 9). Slots 0 to 8 receive the root
     * and the other bound children without one.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds2.profile_edit_dialog_text, 9);
    }

    public UserProfileEditDialogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    private UserProfileEditDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The third argument, 1, is the number of observable fields the superclass tracks. Here
        // that is the loading LiveData, registered under local ID 0.
        super(dataBindingComponent, view, 1, (TextView) bindings[4], (TextView) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[2], (LinearLayout) bindings[1]);
        this.mDirtyFlags = -1;
        this.nameText.setTag((Object) null);
        this.emailText.setTag((Object) null);
        this.buttonsLayout.setTag((Object) null);
        this.phoneText.setTag((Object) null);
        this.addressText.setTag((Object) null);
        this.birthdayText.setTag((Object) null);
        this.countryText.setTag((Object) null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        this.actionsLayout.setTag((Object) null);
        setRootTag(view);
        // Source IDs do not follow field order: mCallback1 carries 1, mCallback2 6, mCallback3 4,
        // mCallback4 2, mCallback5 5 and mCallback6 3. executeBindings attaches them so that, for
        // example, nameText ends up with ID 3.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 6);
        this.mCallback3 = new ClickHandler(this, 4);
        this.mCallback4 = new ClickHandler(this, 2);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback6 = new ClickHandler(this, 3);
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change to the LiveData as a whole, sets bit 1. Returning true tells the
     * superclass that the change needs a rebind; any other fieldId is ignored.
     */
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (1 == variableId) {
            setViewModel((UserProfileEditDialogViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Bit 4 alone marks a full refresh. Both masks used in executeBindings (7 and 6) include bit
     * 4, so listeners, both layout visibilities and both row visibilities are all reapplied.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Bit 2 marks a new model. It re-reads the permissions and re-registers the loading LiveData,
     * but it does not re-attach click listeners; only bit 4 does that.
     */
    public void setViewModel(UserProfileEditDialogViewModel userProfileEditDialogViewModel) {
        this.userProfileViewModel = userProfileEditDialogViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Given the wiring in executeBindings, source IDs 1 (countryText) and 3 (nameText) call
     * postView with the clicked view. ID 2 (addressText) calls showLoading, 4 (birthdayText)
     * updateUser(true), 5 (emailText) updateUser(false) and 6 (phoneText) hideLoading. Each case
     * does nothing while no model is set, and unknown IDs are ignored.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                BaseViewModel viewModel = this.userProfileViewModel;
                if (viewModel != null) {
                    viewModel.postView(view);
                }
                return;
            }
            case 2: {
                UserProfileEditDialogViewModel viewModel = this.userProfileViewModel;
                if (viewModel != null) {
                    viewModel.showLoading();
                }
                return;
            }
            case 3: {
                BaseViewModel viewModel = this.userProfileViewModel;
                if (viewModel != null) {
                    viewModel.postView(view);
                }
                return;
            }
            case 4: {
                UserProfileEditDialogViewModel viewModel = this.userProfileViewModel;
                if (viewModel != null) {
                    viewModel.updateUser(true);
                }
                return;
            }
            case 5: {
                UserProfileEditDialogViewModel viewModel = this.userProfileViewModel;
                if (viewModel != null) {
                    viewModel.updateUser(false);
                }
                return;
            }
            case 6: {
                UserProfileEditDialogViewModel viewModel = this.userProfileViewModel;
                if (viewModel != null) {
                    viewModel.hideLoading();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserProfileEditDialogViewModel viewModel = this.userProfileViewModel;
        int buttonsVisibility = 0;
        int updateVisibility = 0;
        int deleteVisibility = 0;
        int actionsVisibility = 0;
        // Any dirty bit enters this block. The inner mask 6 skips the permission reads when only
        // the LiveData changed. Example: loading turns true, so only bit 1 is set. The permissions
        // are skipped, buttonsLayout becomes VISIBLE and actionsLayout GONE, and addressText and
        // countryText are left unchanged because 1 & 6 is 0.
        if ((7 & dirtyFlags) != 0) {
            if ((dirtyFlags & 6) != 0) {
                boolean canDelete = false;
                boolean canUpdate = viewModel != null ? viewModel.getCanUpdate() : false;
                if (viewModel != null) {
                    canDelete = viewModel.getCanDelete();
                }
                if ((dirtyFlags & 6) != 0) {
                    if (canUpdate) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 6) != 0) {
                    if (canDelete) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                // With no view model both flags are false, so both views are hidden.
                updateVisibility = canUpdate ? View.VISIBLE : View.GONE;
                deleteVisibility = canDelete ? View.VISIBLE : View.GONE;
            }
            LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
            // Registers loading under local ID 0 so that its later changes come back through
            // onFieldChange as bit 1. Whatever was registered under that ID before is replaced.
            updateLiveDataRegistration(0, loading);
            // safeUnbox turns a missing LiveData or a null value into false, so with no model the
            // dialog is treated as not loading.
            boolean loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            if ((dirtyFlags & 7) != 0) {
                long flags;
                if (loadingValue) {
                    dirtyFlags |= 64;
                    flags = 256;
                } else {
                    dirtyFlags |= 32;
                    flags = 128;
                }
                dirtyFlags |= flags;
            }
            // The two layouts are set to opposite visibilities: loading shows buttonsLayout and
            // hides actionsLayout, and not loading does the reverse.
            buttonsVisibility = loadingValue ? View.VISIBLE : View.GONE;
            actionsVisibility = loadingValue ? View.GONE : View.VISIBLE;
        }
        // Listeners are attached only on a full invalidate. They read userProfileViewModel at
        // click time, so swapping the model needs no rewiring.
        if ((4 & dirtyFlags) != 0) {
            this.nameText.setOnClickListener(this.mCallback6);
            this.emailText.setOnClickListener(this.mCallback5);
            this.phoneText.setOnClickListener(this.mCallback2);
            this.addressText.setOnClickListener(this.mCallback4);
            this.birthdayText.setOnClickListener(this.mCallback3);
            this.countryText.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 7) != 0) {
            this.buttonsLayout.setVisibility(buttonsVisibility);
            this.actionsLayout.setVisibility(actionsVisibility);
        }
        // addressText follows canDelete and countryText follows canUpdate. Both are set only when
        // bit 2 or 4 is dirty.
        if ((dirtyFlags & 6) != 0) {
            this.addressText.setVisibility(deleteVisibility);
            this.countryText.setVisibility(updateVisibility);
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
        // Only local field 0, the loading LiveData, is observed. Any other local ID returns false,
        // meaning no rebind.
        return localFieldId != 0 ? false : onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
}
