/*
 * Binds the item_avatar_info layout: an avatar image and three text views under a ConstraintLayout
 * root. inflate always goes through bind, which checks the four children in order and throws for
 * the first missing one. Only the three-argument inflate exists, so callers must always state the
 * parent and the attach choice.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ItemAvatarInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView commentText;

  private ItemAvatarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull TextView nameText, @NonNull TextView dateText,
      @NonNull TextView commentText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and adding the view to it happens
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_avatar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds2.avatar_image;
      CircleImageView avatarImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds2.name_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The date field takes the view with id info_date_text.
      id = ResourceIds2.info_date_text;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // commentText is bound to the view with id secondary_text, the same id that
      // ItemImageInfoBinding uses for its dateText.
      id = ResourceIds2.secondary_text;
      TextView commentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemAvatarInfoBinding((ConstraintLayout) rootView, avatarImage, nameText, dateText,
          commentText);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
