/*
 * Binds a four-image layout to typed ImageView fields on a ConstraintLayout root. inflate creates
 * the tree and passes it to bind. bind checks the images in the order four, one, three, two and
 * throws on the first one missing, naming it by its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ImageGridBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageFour;

  public final ImageView imageOne;

  public final ImageView imageThree;

  public final ImageView imageTwo;

  /**
   * Parameter order matches bind's lookup order and the constructor call that ends bind.
   */
  private ImageGridBinding2(ConstraintLayout rootView, ImageView imageFour, ImageView imageOne,
      ImageView imageThree, ImageView imageTwo) {
    this.rootView = rootView;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageGridBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout parameters. Attachment is a separate addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageGridBinding2 bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // A null lookup breaks out of the block with id still set. If image_one and image_three are
    // both absent, only image_one is reported, because the search stops there.
    missingId: {
      id = ResourceIds2.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ResourceIds2.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds2.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ResourceIds2.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      return new ImageGridBinding2((ConstraintLayout) rootView, imageFour, imageOne, imageThree,
          imageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
