/*
 * Binds a card item whose root is a LinearLayout and whose eight descendant views, from title to
 * count, are looked up by id. inflate builds the card detached, then bind walks the lookups in a
 * fixed order, stops at the first null one and throws with its resource name; the binding is built
 * only when all eight are found. Callers then reach the views through the public fields and place
 * the card through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
   private final LinearLayout rootView;

   /**
    * A ConstraintLayout found below the root, distinct from the LinearLayout returned by getRoot.
    */
   public final ConstraintLayout contentLayout;

   public final TextView countText;

   public final ImageView iconImage;

   public final ImageView badgeImage;

   public final TextView footerText;

   public final TextView subtitleText;

   public final TextView titleText;

   public final TextView timeText;

   private ItemCardBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, ImageView iconImage, TextView timeText, ConstraintLayout contentLayout, ImageView badgeImage, TextView footerText, TextView countText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconImage = iconImage;
      this.timeText = timeText;
      this.contentLayout = contentLayout;
      this.badgeImage = badgeImage;
      this.footerText = footerText;
      this.countText = countText;
   }

   /**
    * Each step overwrites id before its lookup, so the id in scope at the throw is the first one
    * that came back null; for example, with title, subtitle and icon present but no time view, the
    * message names the time view's resource.
    */
   public static ItemCardBinding bind(View view) {
      int id = ResourceIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if(titleText != null) {
         id = ResourceIds2.subtitleText;
         TextView subtitleText = ViewBindings.findChildViewById(view, id);
         if(subtitleText != null) {
            id = ResourceIds2.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if(iconImage != null) {
               id = ResourceIds2.timeText;
               TextView timeText = ViewBindings.findChildViewById(view, id);
               if(timeText != null) {
                  id = ResourceIds2.contentLayout;
                  ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                  if(contentLayout != null) {
                     id = ResourceIds2.badgeImage;
                     ImageView badgeImage = ViewBindings.findChildViewById(view, id);
                     if(badgeImage != null) {
                        id = ResourceIds2.footerText;
                        TextView footerText = ViewBindings.findChildViewById(view, id);
                        if(footerText != null) {
                           id = ResourceIds2.countText;
                           TextView countText = ViewBindings.findChildViewById(view, id);
                           if(countText != null) {
                              // The root is cast to LinearLayout only here, so a layout with
                              // another root type fails with ClassCastException after all lookups
                              // succeed.
                              return new ItemCardBinding((LinearLayout)view, titleText, subtitleText, iconImage, timeText, contentLayout, badgeImage, footerText, countText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the returned view is the card itself; a given parent
      // supplies layout params, and the card joins it only when attachToParent is true.
      View view = inflater.inflate(LayoutIds.itemCard, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
