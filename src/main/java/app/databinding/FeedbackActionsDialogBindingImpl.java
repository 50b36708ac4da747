/*
 * Binds a dialog layout to FeedbackActionsFragmentDialogViewModel. Three LiveData booleans from
 * the model set the visibility of the container, footer, date and time views, and five click
 * handlers route taps back to the model. setModel, invalidateAll and the LiveData callbacks
 * reached through onFieldChange record changes as bits in dirtyFlags. Bit 1 is LiveData slot 0, 2
 * is slot 1, 4 is slot 2, 8 is the model and 16 is a full rebind. requestRebind later runs
 * executeBindings, which consumes the bits and updates only the views they affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickHandler;
import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialogViewModel;
import app.resources.ResourceIds2;
import app.viewmodel.BaseViewModel;

public class FeedbackActionsDialogBindingImpl extends FeedbackActionsDialogBinding implements ClickHandler.Listener {
  /**
   * Maps a resource id to its index in the array from mapBindings; only the status view is found
   * this way, at index 8.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    FeedbackActionsDialogBindingImpl.viewIdMap.put(ResourceIds2.feedbackActionsStatus, 8);
  }

  /**
   * Each listener is a ClickHandler carrying a source id that onClick switches on: 1 and 3 call
   * postView, 2 calls showLoading, 4 calls hideLoading and 5 calls deleteFeedback.
   */
  private final View.OnClickListener dismissListener;

  private final View.OnClickListener reportListener;

  private final View.OnClickListener actionListener;

  private final View.OnClickListener confirmListener;

  private final View.OnClickListener abuseListener;

  private final RelativeLayout rootLayout;

  private long dirtyFlags;

  public FeedbackActionsDialogBindingImpl(@NonNull DataBindingComponent component,
      @NonNull View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, FeedbackActionsDialogBindingImpl.viewIdMap));
  }

  private FeedbackActionsDialogBindingImpl(
      @NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] binding) {
    // The local field count of 3 reserves LiveData slots 0 to 2, which executeBindings registers
    // and onFieldChange dispatches on.
    super(component, view, 3, (TextView)binding[4], (LinearLayout)binding[5], (TextView)binding[7], (TextView)binding[3], (TextView)binding[6], (TextView)binding[8], (TextView)binding[2], (LinearLayout)binding[1]);
    this.dirtyFlags = -1L;
    // Tags are reset on every bound view except the status view, which is the one entry filled
    // from viewIdMap.
    this.titleView.setTag(null);
    this.container.setTag(null);
    this.subtitleView.setTag(null);
    this.dateView.setTag(null);
    this.authorView.setTag(null);
    this.timeView.setTag(null);
    this.rootLayout = (RelativeLayout)binding[0];
    this.rootLayout.setTag(null);
    this.footer.setTag(null);
    setRootTag(view);
    dismissListener = new ClickHandler(this, 4);
    reportListener = new ClickHandler(this, 3);
    actionListener = new ClickHandler(this, 1);
    confirmListener = new ClickHandler(this, 5);
    abuseListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  /**
   * Reached through onFieldChange for slot 1. A fieldId of 0 means the LiveData value itself
   * changed, so bit 2 is marked and true is returned to ask for a rebind; any other fieldId is
   * ignored.
   */
  private boolean onLoadingChanged(MutableLiveData modelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Same pattern for slot 2, marking bit 4.
   */
  private boolean onErrorChanged(MutableLiveData modelError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Same pattern for slot 0, marking bit 1.
   */
  private boolean onVisibleChanged(MutableLiveData modelVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other id, so the caller knows this binding does not own that variable.
    boolean variableSet = true;
    // variable 1 is the dialog view model
    if (1 == variableId) {
      setModel((FeedbackActionsFragmentDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Bit 16 lies inside every mask that executeBindings tests, so the
      // pending bits this drops are still covered.
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }

  public void setModel(@Nullable FeedbackActionsFragmentDialogViewModel model) {
    // The field is written before the flag is set, so the pass that requestRebind triggers reads
    // the new model. With a null model every LiveData read is null, which makes all bound views
    // GONE except the footer, which becomes VISIBLE.
    this.model = model;
    synchronized(this) {
      this.dirtyFlags |= 8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg0) {
    // Each case copies the model into a local and checks it once, so a tap while the model is null
    // does nothing instead of throwing.
    boolean isOnboardingViewModelNotNull0 = false;
    switch(sourceId) {
      case 1: {
        BaseViewModel baseViewModel = model;
        isOnboardingViewModelNotNull0 = (baseViewModel != null);
        if (isOnboardingViewModelNotNull0) {


          baseViewModel.postView(callbackArg0);
        }
        break;
      }

      case 2: {
        FeedbackActionsFragmentDialogViewModel model = this.model;
        isOnboardingViewModelNotNull0 = (model != null);
        if (isOnboardingViewModelNotNull0) {


          model.showLoading();
        }
        break;
      }

      case 3: {
        BaseViewModel baseViewModel = model;
        isOnboardingViewModelNotNull0 = (baseViewModel != null);
        if (isOnboardingViewModelNotNull0) {


          baseViewModel.postView(callbackArg0);
        }
        break;
      }

      case 4: {
        FeedbackActionsFragmentDialogViewModel model = this.model;
        isOnboardingViewModelNotNull0 = (model != null);
        if (isOnboardingViewModelNotNull0) {


          model.hideLoading();
        }
        break;
      }

      case 5: {
        FeedbackActionsFragmentDialogViewModel model = this.model;
        isOnboardingViewModelNotNull0 = (model != null);
        if (isOnboardingViewModelNotNull0) {


          model.deleteFeedback();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A change that arrives while views are being
    // updated sets fresh bits and schedules another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FeedbackActionsFragmentDialogViewModel model = this.model;
    int footerVisibility;
    int timeVisibility;
    int dateVisibility;
    int containerVisibility;

    // Mask 31 covers every bit. Each inner mask is 16 and 8 plus one LiveData bit: 25 for slot 0,
    // 26 for slot 1 and 28 for slot 2. For example, if only the slot 1 LiveData changed, flags are
    // 2, so only the 26 branch reads its value and only dateView is touched below.
    if ((dirtyFlags & 31L) != 0) {
      if ((dirtyFlags & 25L) != 0) {
        LiveData<Boolean> modelVisible = null;
        if (model != null) {
          // read model.visible
          modelVisible = model.getEditVisible();
        }
        // Runs on every evaluation, swapping the slot 0 observer over to the current LiveData, or
        // dropping it when the model or the LiveData is null.
        updateLiveDataRegistration(0, modelVisible);
        // safeUnbox turns a null LiveData or a null value into false, so timeView stays GONE until
        // true arrives.
        boolean isVisible = ViewDataBinding.safeUnbox(modelVisible != null ? modelVisible.getValue() : null);
        if((dirtyFlags & 25L) != 0) {
          if(isVisible) {
                dirtyFlags |= 4096L;
          }
          else {
                dirtyFlags |= 2048L;
          }
        }
        timeVisibility = isVisible ? View.VISIBLE : View.GONE;
      }
      else {
        timeVisibility = 0;
      }
      if ((dirtyFlags & 26L) != 0) {
        LiveData<Boolean> modelLoading = null;
        if (model != null) {
          // read model.loading
          modelLoading = model.getDeleteVisible();
        }
        updateLiveDataRegistration(1, modelLoading);
        boolean isLoading = ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.getValue() : null);
        if((dirtyFlags & 26L) != 0) {
          if(isLoading) {
                dirtyFlags |= 256L;
          }
          else {
                dirtyFlags |= 128L;
          }
        }
        dateVisibility = isLoading ? View.VISIBLE : View.GONE;
      }
      else {
        dateVisibility = 0;
      }
      if ((dirtyFlags & 28L) != 0) {
        LiveData<Boolean> modelError = null;
        if (model != null) {
          // read model.error
          modelError = model.getLoading();
        }
        updateLiveDataRegistration(2, modelError);
        boolean isError = ViewDataBinding.safeUnbox(modelError != null ? modelError.getValue() : null);
        if((dirtyFlags & 28L) != 0) {
          if(isError) {
                dirtyFlags |= 64L | 1024L;
          }
          else {
                dirtyFlags |= 32L | 512L;
          }
        }
        // This one value drives two views in opposite directions: true shows the container and
        // hides the footer, and false does the reverse.
        footerVisibility = isError ? View.GONE : View.VISIBLE;
        containerVisibility = isError ? View.VISIBLE : View.GONE;
      }
      else {
        footerVisibility = 0;
        containerVisibility = 0;
      }
    }
    else {
      footerVisibility = 0;
      dateVisibility = 0;
      containerVisibility = 0;
      timeVisibility = 0;
    }
    // Listeners are set only on a full rebind. They read this.model at click time, so a later
    // setModel needs no rewiring.
    if ((dirtyFlags & 16L) != 0) {
      titleView.setOnClickListener(reportListener);
      subtitleView.setOnClickListener(confirmListener);
      dateView.setOnClickListener(abuseListener);
      authorView.setOnClickListener(dismissListener);
      timeView.setOnClickListener(actionListener);
    }
    // Each view is written only when its inputs were dirty, so the zero defaults from the clean
    // branches are never applied.
    if ((dirtyFlags & 28L) != 0) {
          this.container.setVisibility(containerVisibility);
          this.footer.setVisibility(footerVisibility);
    }
    if ((dirtyFlags & 26L) != 0) {
      this.dateView.setVisibility(dateVisibility);
    }
    if ((dirtyFlags & 25L) != 0) {
          this.timeView.setVisibility(timeVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot numbers must match the first argument of updateLiveDataRegistration in
    // executeBindings. An unknown slot returns false and asks for no rebind.
    switch(localFieldId) {
      case 0: return onVisibleChanged((MutableLiveData) object, fieldId);
      case 1: return onLoadingChanged((MutableLiveData) object, fieldId);
      case 2: return onErrorChanged((MutableLiveData) object, fieldId);
    }
    return false;
  }
}
