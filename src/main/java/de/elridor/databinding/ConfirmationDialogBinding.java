/*
 * Gives typed access to the confirmation dialog's content: an image, a title, a message and two
 * buttons inside a LinearLayout root. Each of the five ids carries the confirmation_ prefix in the
 * layout, while the fields use short names. bind resolves them in the order avatar, title,
 * message, positive, negative and throws for the first one absent, so every field of a built
 * instance is set.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout confirmation_dialog: optional image, title and message, a positive and
 * a negative button.
 */
public final class ConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although the image may be left unused, bind still requires a view with id confirmation_avatar,
   * so removing it from the layout breaks binding.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button positive;

  @NonNull
  public final Button negative;

  private ConfirmationDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView title, @NonNull TextView message, @NonNull Button positive,
      @NonNull Button negative) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.message = message;
    this.positive = positive;
    this.negative = negative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only provides layout parameters. A true attachToParent
    // then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing id.
    missingId: {
      id = R.id.confirmation_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.confirmation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.confirmation_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.confirmation_positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }
      id = R.id.confirmation_negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ConfirmationDialogBinding((LinearLayout) rootView, avatar, title, message,
          positive, negative);
    }
    // If, say, the negative button were missing, the message would end in
    // id/confirmation_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
