/*
 * Binds the v_title_form layout: a ConstraintLayout holding a title text, a text input edit inside
 * its TextInputLayout, and a helper text. inflate builds the tree with parent only supplying
 * layout params, attaches it when asked, then calls bind. bind looks the four views up in a fixed
 * order and either returns the binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputEditText inputEdit;

  /**
   * The TextInputLayout wrapper and its TextInputEditText are separate fields, and bind requires
   * both.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView helperView;

  private TitleFormBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView titleView,
      @NonNull final TextInputEditText inputEdit, @NonNull final TextInputLayout inputLayout,
      @NonNull final TextView helperView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.helperView = helperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.v_title_form, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFormBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the failing ID ready for the message.
      id = R.id.titleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      final TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // inputLayout is searched after inputEdit, so with both absent the error reports inputEdit.
      id = R.id.inputLayout;
      final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.helperView;
      final TextView helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout at the top of v_title_form.
      return new TitleFormBinding((ConstraintLayout) rootView, titleView, inputEdit, inputLayout, helperView);
    }
    // getResourceName gives the package:type/entry name of id for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
