/*
 * Gives typed access to the toolbar_screen_post layout: a content frame, three text views and a
 * toolbar under a CoordinatorLayout root. Both inflate overloads lead to bind, which finds the
 * five children under the root in a fixed order. A missing child stops bind with a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/**
 * Holds the views of the toolbar_screen_post layout. Instances come only from bind, so every public
 * field is non-null once an object exists.
 */
public final class ToolbarScreenBinding6 implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, which bind casts and getRoot returns with that type. Any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Read from the content_frame id, the same id AppBarScreenBinding stores as contentFrame.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarScreenBinding6(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView detailText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.detailText = detailText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScreenBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScreenBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. attachToRoot is false, so the coordinator root itself
    // is returned.
    View root = inflater.inflate(LayoutIds.toolbar_screen_post, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScreenBinding6 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this block with id set to the lookup that returned null. Only when all
    // five succeed does the return inside the block run.
    missingId: {
      id = ResourceIds2.content_frame;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds2.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds2.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds2.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so it is named in the message only when the four earlier
      // views are all present.
      id = ResourceIds2.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarScreenBinding6((CoordinatorLayout) rootView, contentContainer,
          primaryText, secondaryText, detailText, toolbar);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
