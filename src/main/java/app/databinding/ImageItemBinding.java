package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import l3.a_2;
import l3.b_2;

/**
 * Binds a layout whose RelativeLayout root holds one required ImageView.
 */
public final class ImageItemBinding implements a_2 {
   public final ImageView imageView;

   private final RelativeLayout rootView;

   private ImageItemBinding(RelativeLayout rootView, ImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   /**
    * A null lookup throws NullPointerException naming the view. Otherwise the root is cast to
    * RelativeLayout, which throws for any other root type.
    */
   public static ImageItemBinding bind(View view) {
      int id = ResourceIds2.imageView;
      ImageView imageView = (ImageView)b_2.a(view, id);
      if(imageView == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new ImageItemBinding((RelativeLayout)view, imageView);
      }
   }

   public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.imageItem, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RelativeLayout a() {
      return this.rootView;
   }
}
