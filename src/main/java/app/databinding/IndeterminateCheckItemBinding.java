/*
 * Binds a list row with a label, a tri-state check box, a round avatar and a separator on a
 * ConstraintLayout root. Only bind is offered, so the caller supplies an already-inflated row
 * view. If any of the four children is missing, bind throws.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.buildware.widget.indeterm.IndeterminateCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds2;

public final class IndeterminateCheckItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IndeterminateCheckBox checkBox;

  public final CircleImageView avatar;

  public final TextView label;

  public final View separator;

  /**
   * Takes the label first, matching bind's lookup order rather than field order.
   */
  private IndeterminateCheckItemBinding(ConstraintLayout rootView, TextView label,
      IndeterminateCheckBox checkBox, CircleImageView avatar, View separator) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.avatar = avatar;
    this.label = label;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IndeterminateCheckItemBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run label, check box, avatar, separator. The first null breaks out to the throw with
    // its id, and the remaining lookups are skipped.
    missingId: {
      id = ResourceIds2.item_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds2.check_box;
      IndeterminateCheckBox checkBox =
          ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds2.item_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds2.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new IndeterminateCheckItemBinding((ConstraintLayout) rootView, label, checkBox, avatar,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
