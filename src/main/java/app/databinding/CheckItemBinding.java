/*
 * Wraps an already inflated check item row, giving typed access to its title and checkbox; there
 * is no inflate here, so callers pass a view they built themselves into bind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckItemBinding implements ViewBinding {
   public final CheckBox checkBox;

   private final ConstraintLayout rootView;

   public final TextView titleText;

   private CheckItemBinding(ConstraintLayout rootView, TextView titleText, CheckBox checkBox) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.checkBox = checkBox;
   }

   /**
    * Resolves the title before the checkbox and keeps the last looked-up id, so a failure reports
    * the first missing child by resource name; the row root must itself be a ConstraintLayout or
    * the cast throws.
    */
   public static CheckItemBinding bind(View view) {
      int id = ResourceIds2.checkTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if(titleText != null) {
         id = ResourceIds2.checkBox;
         CheckBox checkBox = ViewBindings.findChildViewById(view, id);
         if(checkBox != null) {
            return new CheckItemBinding((ConstraintLayout)view, titleText, checkBox);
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
