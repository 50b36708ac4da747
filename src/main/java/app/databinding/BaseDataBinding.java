/*
 * Abstract data-binding base for the service_location_picker_item layout. It keeps final
 * references to a root section, an icon and a caption, and it holds the ServiceProviderRow that a
 * concrete subclass receives through setDataModel. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.models.state.ServiceProviderRow;
import app.resources.LayoutIds;

public abstract class BaseDataBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setDataModel. It stays null until that call, and null is an accepted
   * value.
   */
  protected ServiceProviderRow mDataModel;

  @NonNull
  public final View rootSection;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView captionText;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its per-field tracking by
   * it. The three view arguments are stored as they are given.
   */
  protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootSection, ImageView iconImage, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootSection = rootSection;
    this.iconImage = iconImage;
    this.captionText = captionText;
  }

  public abstract void setDataModel(@Nullable ServiceProviderRow dataModel);

  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.service_location_picker_item, root,
        attachToRoot, component);
  }
}
