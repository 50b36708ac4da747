/*
 * Wraps an already inflated summary item, binding its icon and three text views. There is no
 * inflate method, so the caller creates the view and passes its root to bind. A missing child
 * makes bind throw a NullPointerException naming the absent id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.resources.ResourceIds2;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ItemSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds2.summary_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The lookup order is icon, title, sub title, value, which differs from the constructor
      // order; it only decides which id is reported when more than one child is missing.
      id = ResourceIds2.summary_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.summary_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ResourceIds2.summary_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Arguments go by position, so subTitle comes before title here to match the constructor;
      // swapping the two TextViews would still compile but bind each text to the other field.
      return new ItemSummaryBinding((ConstraintLayout) rootView, icon, subTitle, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
