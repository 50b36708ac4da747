/*
 * Wraps an inflated generic_service_action_button layout and keeps direct references to its
 * LinearLayout root, its ImageButton and its TextView, so callers skip repeated view lookups. Both
 * inflate overloads build the view tree and hand it to bind, which is the one place that finds the
 * children and creates the instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout generic_service_action_button.
 */
public final class GenericServiceActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton valueText;

  @NonNull
  public final TextView titleText;

  private GenericServiceActionButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton valueText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericServiceActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericServiceActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; the parent still supplies layout params, and attaching is left to
    // addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_service_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericServiceActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.valueText;
      ImageButton valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GenericServiceActionButtonBinding((LinearLayout) rootView, valueText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
