/*
 * Declares a data-bound layout with a single title text and a CountryCodeHeaderUiModel slot.
 * Instances come from inflate, which resolves the layout through ViewDataBinding.inflateInternal.
 * Applying the model to the view is left to the subclass through setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.countrycode.ui.CountryCodeHeaderUiModel;
import app.resources.LayoutIds;

public abstract class SingleModelBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Stored for the subclass and set through setModel, which may be given null.
   */
  protected CountryCodeHeaderUiModel model;

  protected SingleModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setModel(@Nullable CountryCodeHeaderUiModel model);

  @NonNull
  public static SingleModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This call comes before the delegation, so the three-argument form runs it and then passes the
    // default component.
    Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  public static SingleModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding registered for this layout must be a SingleModelBinding, since the result of
    // inflateInternal is returned as this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.singleModel, root, attachToRoot, component);
  }
}
