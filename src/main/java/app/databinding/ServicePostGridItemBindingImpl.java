/*
 * Binds a ComplaintItemViewModel onto a root ConstraintLayout, two ImageViews and a divider, and
 * forwards clicks on the root to the view model. setVm and the two LiveData observers mark bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings then snapshots and
 * clears those bits, recomputes only the branches whose masks match, and pushes the results into
 * the views. The constructor ends with invalidateAll, so the first pass is a full rebind; that
 * pass reads both LiveData values and installs the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.complaint.ComplaintItemViewModel;
import app.callback.ClickHandler;
import ui.common.ImageBindings;

/**
 * Data binding driven by a ComplaintItemViewModel. The dirty bits are 0x1 for liveThumbnails
 * changed, 0x2 for localStory changed, 0x4 for vm replaced and 0x8 for a full rebind. Bits 0x10 to
 * 0x200 record which branch a pass took.
 */
public class ServicePostGridItemBindingImpl extends ServicePostGridItemBinding implements ClickHandler.Listener {
    /**
     * Null because no view in this layout needs an ID-based lookup; mapBindings finds views by
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flags; -1 marks everything dirty
    private long mDirtyFlags = -1;

    public ServicePostGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array by tag: index 0 is the root, 1 is ivRight, 2
        // is ivLeft and 3 is divider, as the next constructor unpacks them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ServicePostGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, one for each LiveData registered in
        // executeBindings under ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Tags used to map the views are cleared once they have been collected, so they are not
        // left on the views.
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Sets 0x8 so that the first executeBindings pass recomputes both branches and sets the
        // root click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the vm variable; any other id is reported as not handled by returning
        // false.
        if (1 == variableId) {
            setVm((ComplaintItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ComplaintItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls inside both the 0xd and 0xe masks, so replacing the view model re-reads
            // and re-registers both LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 for
        // liveThumbnails, 1 for localStory.
        switch (localFieldId) {
            case 0 :
                return onLiveThumbnailsChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onLocalStoryChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveThumbnailsChanged(androidx.lifecycle.MutableLiveData LiveThumbnails, int fieldId) {
        // Only fieldId 0, meaning the LiveData value changed, sets the bit and returns true, which
        // lets the binding schedule a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLocalStoryChanged(androidx.lifecycle.MutableLiveData LocalStory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any partial bits set before this call are replaced by
            // the single full-rebind bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including 0x8 before the first pass, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        ComplaintItemViewModel vm = mVm;



        // sourceId is not consulted, since only one callback exists; a click before a vm is set
        // does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means changes flagged during this pass set fresh
        // bits and trigger a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasThumbnails = false;
        int thumbnailsSize = 0;
        List<String> thumbnails = null;
        String firstThumbnail = null;
        LiveData<List<String>> vmliveThumbnails = null;
        LiveData<Boolean> vmLocalStory = null;
        int hasThumbnailsVisibility = 0;
        int noThumbnailsVisibility = 0;
        Boolean vmLocalStoryValue = null;
        ComplaintItemViewModel vm = mVm;
        boolean localStory = false;
        int localStoryVisibility = 0;

        // 0xd = 0x1|0x4|0x8 selects the liveThumbnails branch. 0xe = 0x2|0x4|0x8 selects the
        // localStory branch.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.liveThumbnails
                    vmliveThumbnails = vm.getThumbnails();
                }
                // Registering under id 0 makes later changes to this LiveData call onFieldChange
                // with localFieldId 0; a null value drops the earlier registration.
                updateLiveDataRegistration(0, vmliveThumbnails);

                if (vmliveThumbnails != null) {
                    thumbnails = vmliveThumbnails.getValue();
                }

                if (thumbnails != null) {
                    thumbnailsSize = thumbnails.size();
                    // getFromList reads index 0 without an explicit size check; firstThumbnail
                    // stays null when the list is null.
                    firstThumbnail = ViewDataBinding.getFromList(thumbnails, 0);
                }
                // A null or empty list leaves thumbnailsSize at 0, which hides secondaryImage (GONE)
                // and shows rightImage. A list of three strings shows secondaryImage, loads the
                // first string into it and hides rightImage.
                hasThumbnails = (thumbnailsSize) > (0);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (hasThumbnails) {
                            dirtyFlags |= 0x20L | 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L | 0x100L;
                    }
                }
                hasThumbnailsVisibility = ((hasThumbnails) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                noThumbnailsVisibility = ((hasThumbnails) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.localStory
                    vmLocalStory = vm.getLocalStory();
                }
                // Registration id 1 pairs with case 1 in onFieldChange, which sets the 0x2 bit.
                updateLiveDataRegistration(1, vmLocalStory);

                if (vmLocalStory != null) {
                    vmLocalStoryValue = vmLocalStory.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing vm or unset value hides
                // mainImage. true leaves localStoryVisibility at 0, which is View.VISIBLE.
                localStory = ViewDataBinding.safeUnbox(vmLocalStoryValue);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (localStory) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if (!localStory) {
                    localStoryVisibility = android.view.View.GONE;
                }
            }
        }
        // Views are updated under the same masks that guarded the computation. For example, a pass
        // with only 0x1 set leaves the divider untouched instead of applying the default 0, which
        // equals View.VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.divider.setVisibility(localStoryVisibility);
        }
        // The listener only needs setting once, so only the full-rebind bit installs it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.ivLeft.setVisibility(noThumbnailsVisibility);
            this.ivRight.setVisibility(hasThumbnailsVisibility);
            // ivRight is loaded even when hidden; with no thumbnails, firstThumbnail is null and
            // is passed through to ImageBindings.loadImage.
            ImageBindings.loadImage(this.ivRight, firstThumbnail, null);
        }
    }
}
