/*
 * Gives typed access to an expandable row: a label, a Flow helper and an expand icon inside a
 * ConstraintLayout root. There is no inflate method, so the caller supplies an already inflated
 * root to bind. bind checks all three children before building the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds2;

public final class ExpandableMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, cast in bind, so it and getRoot refer to the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final ImageView iconImage;

  private ExpandableMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView labelText, @NonNull Flow tagFlow,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.tagFlow = tagFlow;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableMealBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast runs first. A root of any other type throws ClassCastException before any child
      // lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds2.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Flow is a constraint-layout helper that lays out the views it references. It is found like
      // any other child view by its id.
      id = ResourceIds2.tag_flow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      // iconImage is read from expand_icon. This is the last lookup, so it is reported only when
      // the label and flow were both found.
      id = ResourceIds2.expand_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ExpandableMealBinding((ConstraintLayout) rootView, contentLayout, labelText,
          tagFlow, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
