/*
 * Wraps a list item layout with a ConstraintLayout root and exposes seven children, five text
 * views, an image and a divider, as non-null fields. Both inflate forms build the view tree and
 * pass its root to bind. bind looks up each child by ID in order and either returns the holder or
 * throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComplaintItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final View divider;

  private ComplaintItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull ImageView imageView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView, @NonNull View divider) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.imageView = imageView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind always receives the layout's
    // own root. When attachToParent is true, a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.complaint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintItemBinding bind(@NonNull View rootView) {
    // id stays in scope after the labeled block, so after a break it still holds the ID of the
    // child that was not found.
    int id;
    // A null from any lookup breaks out here, so the holder is built only when all seven children
    // exist.
    missingId: {
      id = ResourceIds2.complaintFirstText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ResourceIds2.complaintSecondText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ResourceIds2.complaintThirdText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ResourceIds2.complaintImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds2.complaintFourthText;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ResourceIds2.complaintFifthText;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = ResourceIds2.complaintDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ComplaintItemBinding((ConstraintLayout) rootView, firstTextView, secondTextView,
          thirdTextView, imageView, fourthTextView, fifthTextView, divider);
    }
    // Reached only after a break. The numeric ID becomes its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
