/*
 * Abstract data-binding base that pairs a TextView with a RadioButton and carries an
 * AllServicesItem model. Both inflate overloads inflate the header_service_type_filter layout
 * through the data-binding library. A subclass must implement setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.AllServicesItem;
import app.resources.LayoutIds;

public abstract class RadioOptionBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final RadioButton radioButton;

  protected AllServicesItem viewModel;

  protected RadioOptionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.radioButton = radioButton;
  }

  public abstract void setViewModel(@Nullable AllServicesItem model);

  @NonNull
  public static RadioOptionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default DataBindingComponent when the caller supplies none.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioOptionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its generated binding; the cast assumes that
    // binding extends this class.
    return (RadioOptionBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.header_service_type_filter, root, attachToRoot, component);
  }
}
