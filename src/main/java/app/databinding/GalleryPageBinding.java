/*
 * Wraps the gallery-page layout and exposes its children as typed fields: a barrier, a title, a
 * nested info section, a frame, a recycler list, an image gallery and a cover image. The root
 * itself serves as the container. bind takes a root that is already inflated, checks the children
 * in a fixed order and throws a NullPointerException that names the first missing id. The info
 * section is wrapped through ContactDetailBinding.bind, so its field holds a binding object rather
 * than a view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.gallery.ImageGalleryView;

import app.resources.ResourceIds2;

public final class GalleryPageBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   @NonNull
   public final Barrier barrier;

   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final ImageView coverImage;

   @NonNull
   public final FrameLayout frame;

   @NonNull
   public final ImageGalleryView imageGallery;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final ContactDetailBinding infoSection;

   @NonNull
   public final TextView titleText;

   /**
    * Parameters come in the order that bind finds the views, not in field declaration order, so
    * callers must match this signature rather than the field list.
    */
   private GalleryPageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
                              @NonNull TextView titleText, @NonNull ConstraintLayout container,
                              @NonNull ContactDetailBinding infoSection, @NonNull FrameLayout frame,
                              @NonNull RecyclerView recyclerView, @NonNull ImageGalleryView imageGallery,
                              @NonNull ImageView coverImage) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.container = container;
      this.coverImage = coverImage;
      this.infoSection = infoSection;
      this.frame = frame;
      this.imageGallery = imageGallery;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static GalleryPageBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // The barrier is a ConstraintLayout helper, but it is found by id like any other child.
         id = ResourceIds2.galleryPageBarrier;
         Barrier barrier = ViewBindings.findChildViewById(rootView, id);
         if (barrier != null) {
            id = ResourceIds2.galleryPageTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               // The root layout doubles as the container.
               ConstraintLayout container = (ConstraintLayout) rootView;
               // The root is cast just above, before the remaining lookups run. A root that is not
               // a ConstraintLayout therefore throws ClassCastException even when later children
               // are missing. findChildViewById searches only below the root, which is why the
               // container comes from the cast rather than from a lookup.
               id = ResourceIds2.galleryPageInfoSection;
               View infoSection = ViewBindings.findChildViewById(rootView, id);
               if (infoSection != null) {
                  // Wrapping happens before the frame is checked, so any failure raised inside the
                  // nested bind surfaces ahead of this method's own checks.
                  ContactDetailBinding binding_infoSection = ContactDetailBinding.bind(infoSection);
                  id = ResourceIds2.galleryPageFrame;
                  FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
                  if (frame != null) {
                     id = ResourceIds2.galleryPageRecycler;
                     RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                     if (recyclerView != null) {
                        id = ResourceIds2.galleryPageGallery;
                        ImageGalleryView imageGallery = ViewBindings.findChildViewById(rootView, id);
                        if (imageGallery != null) {
                           id = ResourceIds2.galleryPageCover;
                           ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                           if (coverImage != null) {
                             return new GalleryPageBinding(container, barrier, titleText, container, binding_infoSection,  frame, recyclerView, imageGallery, coverImage);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
