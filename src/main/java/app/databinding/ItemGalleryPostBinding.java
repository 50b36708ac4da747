/*
 * Binds the item_gallery_post layout: a title, an image gallery, an avatar, and date, author and
 * count texts under a ConstraintLayout root. inflate inflates the layout and delegates to bind.
 * bind checks six children in a fixed order and throws a NullPointerException naming the first id
 * it cannot find, so every one of them is required.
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
import de.elridor.gallery.ImageGalleryView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ItemGalleryPostBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageGalleryView galleryView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView countText;

  private ItemGalleryPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageGalleryView galleryView, @NonNull CircleImageView avatarImage,
      @NonNull TextView dateText, @NonNull TextView authorText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.galleryView = galleryView;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.authorText = authorText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually only when asked; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_gallery_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the error reports the
      // earliest one in this sequence.
      id = ResourceIds2.post_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.post_gallery_view;
      ImageGalleryView galleryView = (ImageGalleryView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      // avatar_image is also used by the avatar info layout. The lookup searches only under this
      // root, so the shared id does not mix up the two layouts.
      id = ResourceIds2.avatar_image;
      CircleImageView avatarImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds2.post_date_text;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds2.post_author_text;
      TextView authorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = ResourceIds2.count_text;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new ItemGalleryPostBinding((ConstraintLayout) rootView, titleText, galleryView,
          avatarImage, dateText, authorText, countText);
    }
    // Runs only after a break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
