/*
 * Binds a quantity control row: an action button, a constraint barrier, a PlusMinusView and a
 * quantity text, found under a ConstraintLayout root the caller has already inflated. bind is the
 * sole factory; it searches each id in order and constructs the binding only when all four are
 * found, otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.kitchen.createorder.view.PlusMinusView;
import app.resources.ResourceIds2;

public final class PlusMinusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PlusMinusView plusMinusView;

  @NonNull
  public final TextView quantityText;

  private PlusMinusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton actionButton,
      @NonNull Barrier barrier, @NonNull PlusMinusView plusMinusView,
      @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.plusMinusView = plusMinusView;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusMinusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Order matters only for the message: the first absent id among the four is the one reported.
    missingId: {
      id = ResourceIds2.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The barrier id is also looked up by the gallery detail binding; the search runs under this
      // rootView only, so the two layouts do not interfere.
      id = ResourceIds2.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds2.plus_minus_view;
      PlusMinusView plusMinusView = ViewBindings.findChildViewById(rootView, id);
      if (plusMinusView == null) {
        break missingId;
      }

      id = ResourceIds2.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // Nothing in this class links quantityText to plusMinusView; the binding only holds both
      // views.
      return new PlusMinusBinding((ConstraintLayout) rootView, actionButton, barrier,
          plusMinusView, quantityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
