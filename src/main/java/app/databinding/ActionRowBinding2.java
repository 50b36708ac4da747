/*
 * Binds the action row layout to typed fields for its button, two icons and separator. inflate
 * builds the view tree and hands the root to bind. bind finds each child by id and returns an
 * immutable holder. It throws a NullPointerException naming the first id it cannot find, so a
 * caller gets either a complete binding or an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ActionRowBinding2 implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the passed root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ActionRowBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton actionButton,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added; the later addView runs only on request, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds2.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds2.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds2.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds2.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it is reached
      // only after all four children were found.
      return new ActionRowBinding2((ConstraintLayout) rootView, actionButton, leftIcon, rightIcon,
          separator);
    }
    // Reached only through a break, with id holding the lookup that returned null; if both the
    // right icon and the separator are absent, the right_icon id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
