/*
 * Binds the v_linear_text layout, a LinearLayout with two TextViews. inflate builds the view tree
 * and hands it to bind. bind stores the text under ID firstText in cancelButton and the text under
 * ID secondText in logoutButton, then wraps both with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView logoutButton;

  private LinearTextBinding2(@NonNull final LinearLayout rootView,
      @NonNull final TextView cancelButton, @NonNull final TextView logoutButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params for the root.
    // Attaching is done by hand below, and bind receives the inflated layout's own root, never the
    // parent.
    final View root = inflater.inflate(R.layout.v_linear_text, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding2 bind(@NonNull final View rootView) {
    int id;
    // If cancelButton is missing, logoutButton is never looked up, and the exception names the ID held
    // in id.
    missingId: {
      id = R.id.firstText;
      final TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.secondText;
      final TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Casting here requires the top of v_linear_text to be a LinearLayout; another root type
      // throws ClassCastException.
      return new LinearTextBinding2((LinearLayout) rootView, cancelButton, logoutButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
