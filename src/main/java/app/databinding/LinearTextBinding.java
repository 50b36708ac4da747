/*
 * Holds typed references to a LinearLayout with three text views. inflate builds the layout and
 * passes the new root to bind, which looks up the three children by id in order and throws with
 * the name of the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView captionView;

  private LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView valueView, @NonNull TextView captionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new LinearLayout, not the parent, while a
    // non-null parent still supplies layout params; addView attaches afterwards. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.linear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on break it names the first missing view in the order
    // title, value, caption.
    missingId: {
      id = ResourceIds2.linear_text_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.linear_text_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ResourceIds2.linear_text_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown rather than the missing-view message.
      return new LinearTextBinding((LinearLayout) rootView, titleView, valueView, captionView);
    }
    // getResourceName converts the id to its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
