/*
 * Binds a row holding an IndeterminateCheckBox, its label and a divider, taken from a view the
 * caller already inflated. bind checks the three children in that order and throws with the
 * resource name of the first that is missing; getRoot returns the row's ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import com.buildware.widget.indeterm.IndeterminateCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndeterminateItemBinding implements ViewBinding {
   public final IndeterminateCheckBox indeterminateCheckBox;

   public final TextView labelText;

   private final ConstraintLayout rootView;

   /**
    * Typed only as View, so any view class carrying the divider id satisfies the lookup.
    */
   public final View divider;

   private IndeterminateItemBinding(ConstraintLayout rootView, IndeterminateCheckBox indeterminateCheckBox, TextView labelText, View divider) {
      this.rootView = rootView;
      this.indeterminateCheckBox = indeterminateCheckBox;
      this.labelText = labelText;
      this.divider = divider;
   }

   /**
    * The divider is required like the others: a layout without it makes bind throw rather than
    * leave the field null.
    */
   public static IndeterminateItemBinding bind(View view) {
      int id = ResourceIds2.indeterminateCheckBox;
      IndeterminateCheckBox indeterminateCheckBox = ViewBindings.findChildViewById(view, id);
      if(indeterminateCheckBox != null) {
         id = ResourceIds2.labelText;
         TextView labelText = ViewBindings.findChildViewById(view, id);
         if(labelText != null) {
            id = ResourceIds2.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if(divider != null) {
               return new IndeterminateItemBinding((ConstraintLayout)view, indeterminateCheckBox, labelText, divider);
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
