/*
 * Binds a tag layout whose root ConstraintLayout doubles as contentLayout and holds a label, a
 * Flow helper and an icon. bind casts the root first, then looks up the three children in order
 * and fails on the first one that is absent.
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

public final class FlowTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final ImageView iconImage;

  private FlowTagBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView labelText, @NonNull Flow tagFlow, @NonNull ImageView iconImage) {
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
  public static FlowTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The cast of rootView comes before any lookup, so a root of another type throws
    // ClassCastException rather than the missing-view error. contentLayout and the private
    // rootView end up as the same object.
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds2.tagLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds2.tagFlow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = ResourceIds2.tagIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new FlowTagBinding((ConstraintLayout) rootView, contentLayout, labelText, tagFlow,
          iconImage);
    }
    // id still holds the lookup that failed, e.g. tagFlow if the label was found but the Flow was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
