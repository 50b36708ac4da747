/*
 * Declares the abstract data binding for the item_company layout. It exposes the layout's
 * RadioButton and label TextView, plus a bindable ItemViewModel that concrete subclasses store
 * through setViewModel. The static inflate overloads create a binding through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import app.resources.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.option.ItemViewModel;
import de.elridor.R;

/**
 * Abstract binding for R.layout.item_company; subclasses implement setViewModel.
 */
public abstract class RadioOptionBinding5 extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView label;

  @Bindable
  protected ItemViewModel mViewModel;

  /**
   * label comes before radioButton in the parameter list, the reverse of the field order.
   */
  protected RadioOptionBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable ItemViewModel viewModel);

  @NonNull
  public static RadioOptionBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioOptionBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast assumes the binding produced for item_company extends this class; if it does not,
    // the cast throws ClassCastException.
    return (RadioOptionBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.item_company, parent, attachToParent, component);
  }
}
