/*
 * Gives typed access to the single image view inside an image item layout whose root is a
 * RelativeLayout; inflate creates the tree and bind checks that the child exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
   public final ImageView imageView;

   private final RelativeLayout rootView;

   private ImageItemBinding(RelativeLayout rootView, ImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   /**
    * With only one required child, a null lookup throws at once with the image view's resource
    * name; otherwise the root is cast to RelativeLayout, which fails for any other root type.
    */
   public static ImageItemBinding bind(View view) {
      int id = ResourceIds2.imageView;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if(imageView == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new ImageItemBinding((RelativeLayout)view, imageView);
      }
   }

   public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached so bind receives the item root; it is added to parent only on request.
      View view = inflater.inflate(LayoutIds.imageItem, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
