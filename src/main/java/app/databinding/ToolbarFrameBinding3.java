/*
 * Binds a layout combining a toolbar, title and subtitle texts and a content frame under a
 * ConstraintLayout root. The two inflate overloads create the tree from LayoutIds.toolbar_frame
 * and pass it to bind; bind looks the four children up by their toolbar-prefixed ids and builds
 * the binding, or throws a NullPointerException naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ToolbarFrameBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView subtitleText;

  /**
   * This is the AppCompat Toolbar class; a platform android.widget.Toolbar under the same id would
   * fail the cast on assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarFrameBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout contentFrame, @NonNull TextView subtitleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFrameBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false: the root is left detached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFrameBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.toolbar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the new root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarFrameBinding3 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookup order here puts the content frame before the subtitle, unlike FrameBinding2, so
      // with both missing this class reports the content frame's id.
      id = ResourceIds2.toolbar_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarFrameBinding3((ConstraintLayout) rootView, titleText, contentFrame,
          subtitleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
