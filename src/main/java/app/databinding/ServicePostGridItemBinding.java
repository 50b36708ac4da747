package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.complaint.ComplaintItemViewModel;
import app.resources.LayoutIds;

/**
 * Abstract data binding for service_post_grid_item. setVm is left to a subclass, and mVm is the field it has
 * for the view model.
 */
public abstract class ServicePostGridItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  protected ComplaintItemViewModel mVm;

  protected ServicePostGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivLeft, ImageView ivRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
  }

  public abstract void setVm(@Nullable ComplaintItemViewModel vm);

  @NonNull
  public static ServicePostGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServicePostGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to ServicePostGridItemBinding, so mini_player must be a data binding layout whose
    // binding extends this class; otherwise the cast throws ClassCastException.
    return (ServicePostGridItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.service_post_grid_item,
        root, attachToRoot, component);
  }
}
