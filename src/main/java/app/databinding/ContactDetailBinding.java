/*
 * Gives typed access to the views of a contact detail layout: text views, a thumbnail, two
 * circular images and a separator. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind checks each required child under that root and
 * creates the binding only when all ten are found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds2;

public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, as cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CircleImageView badgeImage;

  private ContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView titleText, @NonNull ImageView thumbnailImage, @NonNull TextView dateText,
      @NonNull CircleImageView avatarImage, @NonNull TextView countText,
      @NonNull TextView statusText, @NonNull View separator, @NonNull TextView footerText,
      @NonNull CircleImageView badgeImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.dateText = dateText;
    this.avatarImage = avatarImage;
    this.countText = countText;
    this.statusText = statusText;
    this.separator = separator;
    this.footerText = footerText;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // nameText is read from title_text and titleText from contact_title_text. The field names do
      // not follow the ids, so match on the id when changing the layout.
      id = ResourceIds2.title_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds2.contact_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ResourceIds2.contact_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // avatarImage and badgeImage are typed as CircleImageView. The generic lookup result is cast
      // to that type on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      id = ResourceIds2.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds2.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds2.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // separator is a plain View, so a view of any class with this id satisfies the check.
      id = ResourceIds2.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds2.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds2.badge_image;
      CircleImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      return new ContactDetailBinding((ConstraintLayout) rootView, contentLayout, nameText,
          titleText, thumbnailImage, dateText, avatarImage, countText, statusText, separator,
          footerText, badgeImage);
    }
    // id holds whichever lookup failed last. Its resource name is the only detail in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
