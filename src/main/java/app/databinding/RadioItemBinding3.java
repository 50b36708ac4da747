/*
 * Data binding for a user-type choice row. It writes a UserTypeItem's user type and selected state
 * into a label and a radio button, and a click anywhere on the row calls select on the item.
 * Changes are tracked in a dirty-flag mask under the binding's lock: setViewModel adds bit 0x1,
 * and invalidateAll sets 0x2. executeBindings swaps the mask to zero and refreshes only the views
 * the taken bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.usertype.UserTypeItem;

public class RadioItemBinding3 extends RadioOptionBinding6 implements ClickHandler.Listener {
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout mboundView0;

  // listeners
  private final View.OnClickListener mCallback1;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public RadioItemBinding3(DataBindingComponent bindingComponent, final View root) {
    // Three views are mapped by binding tag and none by id: 0 is the row layout, 1 the label, 2
    // the radio button. They are passed to the base class as button, then label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private RadioItemBinding3(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
    super(bindingComponent, root_, 0
      , (RadioButton) bindings_[2]
      , (TextView) bindings_[1]
      );
    this.radioButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings_[0];
    this.mboundView0.setTag(null);
    this.label.setTag(null);
    setRootTag(root_);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    // Starts the mask at bit 0x2, so the first executeBindings also attaches the row click
    // listener.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((UserTypeItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(UserTypeItem viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // OR-ing keeps a pending full rebind: after the constructor's 0x2, the mask becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    UserTypeItem viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // select runs only when a model is set, so clicks before setViewModel do nothing.
      viewModel.select();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the mask under the lock means a change made during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelText = null;
    boolean viewModelIsSelected = false;
    UserTypeItem viewModel = mViewModel;

    // With mask 0x1, only the text and check state are rewritten. With a null model they become
    // null and false.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getUserType();
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.getSelected();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsSelected);
        TextViewBindingAdapter.setText(this.label, viewModelText);
    }
    // The listener needs setting only once, so only a full rebind (0x2) attaches it again.
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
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
    return false;
  }
}
