/*
 * Data binding for a selectable option row. It shows an ItemViewModel's text and selected state in
 * a label and a radio button, and sends clicks on the whole row to the model's onClick. A
 * dirty-flag mask, guarded by the binding's lock, records what changed. setViewModel and
 * invalidateAll set bits and request a rebind; executeBindings later takes and clears the mask and
 * updates only the views those bits cover.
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
import app.option.ItemViewModel;

public class OptionItemBinding extends RadioOptionBinding5 implements ClickHandler.Listener {
  /**
   * Null because every bound view is found by binding tag rather than by id.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout mboundView0;

  // listeners
  private final View.OnClickListener mCallback1;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public OptionItemBinding(DataBindingComponent bindingComponent, final View root) {
    // mapBindings returns three views found by tag: index 0 is the root layout, 1 the label, 2 the
    // radio button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private OptionItemBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
    super(bindingComponent, root_, 0
      , (TextView) bindings_[1]
      , (RadioButton) bindings_[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings_[0];
    // The marker tags are no longer needed once the views are mapped, so they are cleared.
    this.mboundView0.setTag(null);
    this.label.setTag(null);
    this.radioButton.setTag(null);
    setRootTag(root_);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((ItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ItemViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: bit 0x2 on its own stands for a full rebind that covers every
      // view.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Reads the field once, so the null check and the call see the same model. With no model, the
    // click is ignored.
    ItemViewModel viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelText = null;
    boolean viewModelIsSelected = false;
    ItemViewModel viewModel = mViewModel;

    // Mask 0x3 covers a new model (0x1) and a full rebind (0x2). After construction and
    // setViewModel the mask is 0x3, so every view updates. A later setViewModel gives 0x1, which
    // refreshes the text and check state but leaves the click listener as it is. A null model
    // writes null text and unchecked.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected();
                }
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.label, viewModelText);
        CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsSelected);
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
