/*
 * Binds the v_user_avatar layout, a ConstraintLayout with a name text, a circular avatar image, a
 * subtitle text and a badge image. inflate builds the tree from the layout resource, adds it to
 * parent only when attachToParent is true, and hands it to bind. bind looks the four children up
 * in order name, avatar, subtitle, badge. It returns a binding when all exist and otherwise throws
 * a NullPointerException that names the first missing ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameView;

  /**
   * Typed as CircleImageView rather than plain ImageView, so the view under ID avatarView must be
   * of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView badgeView;

  private UserAvatarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView nameView, @NonNull final CircleImageView avatarView,
      @NonNull final TextView subtitleView, @NonNull final ImageView badgeView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.subtitleView = subtitleView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAvatarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params only, since attachToRoot is false.
    final View root = inflater.inflate(R.layout.v_user_avatar, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAvatarBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.nameView;
      final TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      final CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // badgeView is the last lookup. For example, a layout lacking only the badge still runs the
      // first three lookups before failing with badgeView in the message.
      id = R.id.badgeView;
      final ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Requires v_user_avatar to have a ConstraintLayout root.
      return new UserAvatarBinding((ConstraintLayout) rootView, nameView, avatarView, subtitleView,
          badgeView);
    }
    // getResourceName turns id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
