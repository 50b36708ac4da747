/*
 * Holds typed references to a ConstraintLayout screen frame with a toolbar, three text views and a
 * content frame. inflate builds the layout, with or without a parent, and hands the new root to
 * bind. bind looks up the five children in a fixed order and throws with the resource name of the
 * first one missing, so a returned binding has every field set.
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

public final class ToolbarFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView timeView;

  private ToolbarFrameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull FrameLayout contentFrame, @NonNull TextView subtitleView, @NonNull Toolbar toolbar,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentFrame = contentFrame;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached until the caller adds
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the frame's own root rather than the parent, while a
    // non-null parent still supplies layout params; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(LayoutIds.toolbar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so on break it holds the first missing id in the order
    // title, content, subtitle, toolbar, time.
    missingId: {
      id = ResourceIds2.toolbar_frame_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar_frame_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar_frame_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar_frame_toolbar;
      // Throws ClassCastException rather than breaking if the view with this id is not an
      // AppCompat Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar_frame_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ToolbarFrameBinding((ConstraintLayout) rootView, titleView, contentFrame,
          subtitleView, toolbar, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
