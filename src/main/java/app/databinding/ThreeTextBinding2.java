/*
 * Binds a layout of three text views (title, subtitle, detail) on a ConstraintLayout root. inflate
 * produces the view tree and passes it to bind. bind finds detail, subtitle and title in that
 * order and throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ThreeTextBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView detail;

  public final TextView subtitle;

  public final TextView title;

  private ThreeTextBinding2(ConstraintLayout rootView, TextView detail, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ThreeTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent only supplies layout parameters; the manual addView does the attaching.
    // So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeTextBinding2 bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each null lookup breaks to the throw with id still set. If subtitle and title are both
    // absent, subtitle is the one named.
    missingId: {
      id = ResourceIds2.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ResourceIds2.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new ThreeTextBinding2((ConstraintLayout) rootView, detail, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
