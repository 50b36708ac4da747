/*
 * Wraps an already inflated checkbox row and exposes its label TextView and its CheckBox. There is
 * no inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class CheckBoxRowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final CheckBox checkBox;

  private CheckBoxRowBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView labelView,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the label first and the checkbox second. The first one absent ends the labelled
   * block, and the method throws a NullPointerException naming that view's resource, so it never
   * returns a binding with a null field.
   */
  @NonNull
  public static CheckBoxRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.check_box_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ResourceIds.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new CheckBoxRowBinding2((ConstraintLayout) rootView, labelView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
