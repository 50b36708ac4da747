/*
 * Holds typed references to the ten child views of a profile card whose root is a
 * ConstraintLayout: icons, text fields, a thumbnail, a circular avatar and a status line. inflate
 * builds the layout and calls bind; bind can also be used on a tree inflated elsewhere. bind
 * checks each child in a fixed order and stops at the first one missing, throwing an exception
 * that carries that view's resource name, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView badgeIconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  private ProfileCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull ImageView badgeIconView, @NonNull TextView subtitleView,
      @NonNull TextView dateView, @NonNull ImageView thumbView, @NonNull TextView countView,
      @NonNull CircleImageView avatarView, @NonNull TextView nameView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.badgeIconView = badgeIconView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.thumbView = thumbView;
    this.countView = countView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the card's own root instead of the parent; a
    // non-null parent still provides matching layout params, and addView below attaches when
    // asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Before each lookup id is set to the view being sought, so after any break it holds the id of
    // the first missing view; with both the badge icon and the date missing, for example, only the
    // badge icon is reported.
    missingId: {
      id = ResourceIds2.profile_card_icon;
      // findChildViewById searches the children of rootView; if the view with this id is not an
      // ImageView, the assignment throws ClassCastException instead of breaking.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_badge_icon;
      ImageView badgeIconView = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_date;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_thumb;
      ImageView thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_count;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_avatar;
      // The avatar must be a CircleImageView, not just an ImageView, for the assignment to
      // succeed.
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_card_status;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ProfileCardBinding2((ConstraintLayout) rootView, iconView, titleView,
          badgeIconView, subtitleView, dateView, thumbView, countView, avatarView, nameView,
          statusView);
    }
    // The message uses the full package:type/name of the missing id from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
