package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.gallery.ImageGalleryView;
import app.resources.ResourceIds2;

/**
 * Binds the gallery layout, including an included header with its own binding. Every view is
 * required.
 */
public final class GalleryPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProfileHeaderBinding2 header;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageGalleryView galleryView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  private GalleryPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView titleView, @NonNull ProfileHeaderBinding2 header,
      @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView,
      @NonNull ImageGalleryView galleryView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.titleView = titleView;
    this.header = header;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.galleryView = galleryView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several views are missing.
      id = ResourceIds2.gallery_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds2.gallery_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.gallery_header;
      // The header is an included layout. It is found as a plain View, then wrapped by
      // ProfileHeaderBinding2.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ProfileHeaderBinding2 binding_header = ProfileHeaderBinding2.bind(header);

      id = ResourceIds2.gallery_player;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ResourceIds2.gallery_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.gallery_images;
      ImageGalleryView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by cast without a check. contentLayout and
      // getRoot() are the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds2.gallery_image;
      // The image is looked up after the root cast. A missing image is still reported by id, like
      // the others.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GalleryPlayerBinding((ConstraintLayout) rootView, barrier, titleView,
          binding_header, playerView, recyclerView, galleryView, contentLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
