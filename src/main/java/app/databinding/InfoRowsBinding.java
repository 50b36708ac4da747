/*
 * Wraps the info-rows layout and exposes three text views and two dividers as typed fields. bind
 * takes a root that is already inflated and looks up the title, value, caption, top divider and
 * bottom divider in that order. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds2;

public final class InfoRowsBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   @NonNull
   public final View topDivider;

   @NonNull
   public final TextView valueText;

   @NonNull
   public final TextView captionText;

   @NonNull
   public final View bottomDivider;

   @NonNull
   public final TextView titleText;

   /**
    * Parameters follow bind's lookup order rather than the field order, with both dividers last.
    */
   private InfoRowsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                           @NonNull TextView valueText, @NonNull TextView captionText,
                           @NonNull View topDivider, @NonNull View bottomDivider) {
      this.rootView = rootView;
      this.topDivider = topDivider;
      this.valueText = valueText;
      this.captionText = captionText;
      this.bottomDivider = bottomDivider;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static InfoRowsBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // id is updated before every lookup, so the error path after the block reports the view
         // that was missing, not the last one found.
         id = ResourceIds2.infoRowsTitle;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = ResourceIds2.infoRowsValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {
               id = ResourceIds2.infoRowsCaption;
               TextView captionText = ViewBindings.findChildViewById(rootView, id);
               if (captionText != null) {
                  id = ResourceIds2.infoRowsTopDivider;
                  // Both dividers are typed as plain View, so any view with these ids passes.
                  View topDivider = ViewBindings.findChildViewById(rootView, id);
                  if (topDivider != null) {
                     id = ResourceIds2.infoRowsBottomDivider;
                     View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                     if (bottomDivider != null) {
                       // The root is cast to ConstraintLayout only once every child has been
                       // found.
                       return new InfoRowsBinding((ConstraintLayout) rootView, titleText, valueText, captionText, topDivider, bottomDivider);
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
