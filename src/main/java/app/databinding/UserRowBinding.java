/*
 * Binds a user row made of a divider, an avatar, a title and a subtitle, taken from a view the
 * caller has already inflated, since there is no inflate here. bind checks the divider first and
 * the subtitle last, throwing with the resource name of the first missing child; getRoot returns
 * the row's ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserRowBinding implements ViewBinding {
   public final CircleImageView avatarImage;

   /**
    * Typed only as View, so the lookup succeeds for whatever view class carries the divider id.
    */
   public final View divider;

   private final ConstraintLayout rootView;

   public final TextView subtitleText;

   public final TextView titleText;

   private UserRowBinding(ConstraintLayout rootView, View divider, CircleImageView avatarImage, TextView titleText, TextView subtitleText) {
      this.rootView = rootView;
      this.divider = divider;
      this.avatarImage = avatarImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   public static UserRowBinding bind(View view) {
      int id = ResourceIds2.rowDivider;
      View divider = ViewBindings.findChildViewById(view, id);
      if(divider != null) {
         id = ResourceIds2.avatarImage;
         CircleImageView avatarImage = ViewBindings.findChildViewById(view, id);
         if(avatarImage != null) {
            id = ResourceIds2.rowTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if(titleText != null) {
               id = ResourceIds2.rowSubtitleText;
               TextView subtitleText = ViewBindings.findChildViewById(view, id);
               if(subtitleText != null) {
                  // All four lookups passed; the cast requires the row root to be a
                  // ConstraintLayout.
                  return new UserRowBinding((ConstraintLayout)view, divider, avatarImage, titleText, subtitleText);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
