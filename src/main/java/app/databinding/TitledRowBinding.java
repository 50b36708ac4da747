/*
 * Binds the row_titled layout: a title TextView and a value TextView inside a ConstraintLayout
 * root. Both inflate overloads end in bind, which finds the two text views by ID and throws naming
 * the first missing one. contentLayout is not looked up; it is the root cast to ConstraintLayout,
 * so it and getRoot() return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class TitledRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView valueView;

  private TitledRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated row, not parent, is returned.
    View root = inflater.inflate(LayoutIds.row_titled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.row_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The content layout is the root itself. A root of another type throws ClassCastException
      // here, after the title was found but before the value is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.row_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new TitledRowBinding((ConstraintLayout) rootView, titleView, contentLayout, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
