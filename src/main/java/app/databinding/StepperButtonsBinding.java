/*
 * Holds the minus and plus ImageButtons and two TextViews of a stepper control, taken from a root
 * view the caller has already inflated. bind looks the four views up in that order and throws with
 * the resource name of the first missing one. As a result, a returned instance never has a null
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class StepperButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView unitView;

  private StepperButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton minusButton, @NonNull ImageButton plusButton,
      @NonNull TextView countView, @NonNull TextView unitView) {
    this.rootView = rootView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.countView = countView;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast of rootView to ConstraintLayout happens only after all four lookups succeed, so a
   * wrongly typed root that also lacks a child reports the missing view first. For example, a root
   * without count_text throws a NullPointerException naming that resource, whatever the root's
   * class.
   */
  @NonNull
  public static StepperButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.minus_button;
      ImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = ResourceIds.plus_button;
      ImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = ResourceIds.count_text;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = ResourceIds.unit_text;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      return new StepperButtonsBinding((ConstraintLayout) rootView, minusButton, plusButton,
          countView, unitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
