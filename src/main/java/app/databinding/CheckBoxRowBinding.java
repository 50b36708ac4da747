/*
 * Wraps an already inflated check-box row and gives typed access to its divider, check box and
 * label. bind is the only way in: it looks up each child by id under the given root and builds the
 * binding only when all three are found, so every public field is non-null once an instance
 * exists.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds2;

public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelText;

  private CheckBoxRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull CheckBox checkBox, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.checkBox = checkBox;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order: divider, check box, then label. id is set before each one, so if
   * the check box is missing the message names its resource and the label is never looked up. The
   * root must be a ConstraintLayout; the cast in the return checks this only after all lookups
   * pass.
   */
  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds2.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds2.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds2.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new CheckBoxRowBinding((ConstraintLayout) rootView, dividerView, checkBox, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
