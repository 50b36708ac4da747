/*
 * Holds a FrameLayout container, a close ImageButton and an icon for a data-bound item layout,
 * together with its ImageItem model. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with the same layout id, and setModel is left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.feedback.ui.ImageItem;
import app.resources.LayoutIds;

public abstract class ImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView icon;

  protected ImageItem model;

  protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageButton closeButton, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.closeButton = closeButton;
    this.icon = icon;
  }

  /**
   * Left abstract; the subclass decides how a model, which may be null, is applied to the views.
   */
  public abstract void setModel(@Nullable ImageItem model);

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is returned as this abstract type, so the binding registered for this layout must
    // extend ImageButtonBinding. When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.service_story_create_image_item, root, attachToRoot, component);
  }
}
