/*
 * Abstract data-binding base for the user_type_item layout. It holds the radio button, the label
 * and the current UserTypeItem for a subclass to bind. The two inflate overloads differ only in
 * which binding component they use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.usertype.UserTypeItem;

public abstract class RadioOptionBinding6 extends ViewDataBinding {
  public final RadioButton radioButton;

  public final TextView label;

  protected UserTypeItem mViewModel;

  protected RadioOptionBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.label = label;
  }

  public abstract void setViewModel(UserTypeItem viewModel);

  public static RadioOptionBinding6 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component kept by DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RadioOptionBinding6 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and creates the binding class registered for it,
    // returned as this type.
    return ViewDataBinding.<RadioOptionBinding6>inflateInternal(inflater, LayoutIds.user_type_item, root, attachToRoot, component);
  }
}
