/*
 * Binds an order row made of a quantity TextView, a PlusMinusView and a price TextView. Callers
 * pass the inflated root to bind, which finds each child by ID and throws naming the first missing
 * one, so all three fields are set on any returned instance.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import de.elridor.kitchen.createorder.view.PlusMinusView;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final PlusMinusView plusMinusView;

  @NonNull
  public final TextView priceView;

  private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView quantityView,
      @NonNull PlusMinusView plusMinusView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.quantityView = quantityView;
    this.plusMinusView = plusMinusView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.order_quantity;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = ResourceIds.order_plus_minus;
      // findChildViewById is generic, so the result is cast to PlusMinusView at this assignment; a
      // view of another class under this ID throws ClassCastException here rather than taking the
      // missing-view path.
      PlusMinusView plusMinusView = ViewBindings.findChildViewById(rootView, id);
      if (plusMinusView == null) {
        break missingId;
      }

      id = ResourceIds.order_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new OrderItemBinding((ConstraintLayout) rootView, quantityView, plusMinusView,
          priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
