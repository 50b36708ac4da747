/*
 * Data binding for a service-info screen. It observes the view model's node-integration LiveData
 * and shows the contact person in one text view and the notification recipient in another. When
 * there is no recipient, it hides the recipient view and a footer text. Dirty bits record what
 * changed: 0x1 for a new LiveData value, 0x2 for a new view model, 0x4 for a full rebind.
 * executeBindings takes and clears the bits, re-registers the observer in slot 0 and null-checks
 * each step of the value chain, so a missing model, value or notification settings all end with
 * the recipient views hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elridor.networking.models.services.EmailNotifications;
import de.elridor.networking.models.services.NodeIntegration;
import de.elridor.provideritegrationinfo.fragment.ServiceInfoFragmentViewModel;
import app.resources.ResourceIds2;

public class ServiceInfoFragmentBindingImpl extends ServiceInfoFragmentBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view at binding index 4 is located by its info_label id; the other views are found by
    // binding tag.
    sViewsWithIds.put(ResourceIds2.info_label, 4);
  }

  // views
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ServiceInfoFragmentBindingImpl(DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ServiceInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
    // The count of 1 reserves one observable slot, slot 0, for the node-integration LiveData.
    super(bindingComponent, root_, 1
      , (TextView) bindings_[3]
      , (TextView) bindings_[4]
      , (TextView) bindings_[2]
      , (TextView) bindings_[1]
      );
    this.titleText.setTag(null);
    this.actionText.setTag(null);
    this.footerText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings_[0];
    this.mboundView0.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  private boolean onChangeViewModelNodeIntegration(androidx.lifecycle.MutableLiveData ViewModelNodeIntegration, int fieldId) {
    // Field id 0 signals that the LiveData's value changed. Returning true makes the base class
    // request a rebind, with bit 0x1 now set.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((ServiceInfoFragmentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void invalidateAll() {
    synchronized(this) {
      // A full rebind replaces all bits with 0x4. The constructor calls this, so the first pass
      // binds everything.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public void setViewModel(ServiceInfoFragmentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<NodeIntegration> viewModelNodeIntegration = null;
    EmailNotifications viewModelNodeIntegrationGetValueEmailNotifications = null;
    String viewModelRecipientGetValue = null;
    String viewModelNodeIntegrationGetValueContactPerson = null;
    int viewModelRecipientGetValueLength = 0;
    int viewModelRecipientVisibility = 0;
    ServiceInfoFragmentViewModel viewModel = mViewModel;
    NodeIntegration viewModelNodeIntegrationGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.nodeIntegration
            viewModelNodeIntegration = viewModel.getNodeIntegration();
        }
        // Called even with a null LiveData, so a replaced or cleared view model drops the old
        // observer. Changes in slot 0 then arrive through onFieldChange.
        updateLiveDataRegistration(0, viewModelNodeIntegration);

        // read viewModel.nodeIntegration.getValue()
        viewModelNodeIntegrationGetValue = (viewModelNodeIntegration != null) ? viewModelNodeIntegration.getValue() : null;

        if (viewModelNodeIntegrationGetValue != null) {
            viewModelNodeIntegrationGetValueContactPerson = viewModelNodeIntegrationGetValue.getContactPerson();
            viewModelNodeIntegrationGetValueEmailNotifications = viewModelNodeIntegrationGetValue.getEmailNotifications();
        }
        if (viewModelNodeIntegrationGetValueEmailNotifications != null) {
            viewModelRecipientGetValue = viewModelNodeIntegrationGetValueEmailNotifications.getRecipient();
        }
        // A null recipient counts as length zero. For example, a five-character recipient gives
        // length 5 and VISIBLE, while absent notification settings give 0 and GONE.
        viewModelRecipientGetValueLength = (viewModelRecipientGetValue != null) ? viewModelRecipientGetValue.length() : 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelRecipientGetValueLength > 0) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }

        // the recipient views are shown only for a non-empty recipient
        viewModelRecipientVisibility = (viewModelRecipientGetValueLength > 0) ? View.VISIBLE : View.GONE;
    }
    // The contact person and recipient are written even when null, which clears the text. The
    // footer shares the recipient's visibility.
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelNodeIntegrationGetValueContactPerson);
        this.actionText.setVisibility(viewModelRecipientVisibility);
        TextViewBindingAdapter.setText(this.actionText, viewModelRecipientGetValue);
        this.footerText.setVisibility(viewModelRecipientVisibility);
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
    // Only slot 0 is registered, so any other slot id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNodeIntegration((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
}
