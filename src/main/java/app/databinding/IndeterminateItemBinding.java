package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import com.buildware.widget.indeterm.IndeterminateCheckBox;
import l3.a_2;
import l3.b_2;

/**
 * Row with an IndeterminateCheckBox, a label and a divider under a ConstraintLayout root; all
 * three are required.
 */
public final class IndeterminateItemBinding implements a_2 {
   public final IndeterminateCheckBox indeterminateCheckBox;

   public final TextView labelText;

   private final ConstraintLayout rootView;

   public final View divider;

   private IndeterminateItemBinding(ConstraintLayout rootView, IndeterminateCheckBox indeterminateCheckBox, TextView labelText, View divider) {
      this.rootView = rootView;
      this.indeterminateCheckBox = indeterminateCheckBox;
      this.labelText = labelText;
      this.divider = divider;
   }

   public static IndeterminateItemBinding bind(View view) {
      int id = ResourceIds2.indeterminateCheckBox;
      IndeterminateCheckBox indeterminateCheckBox = (IndeterminateCheckBox)b_2.a(view, id);
      if(indeterminateCheckBox != null) {
         id = ResourceIds2.labelText;
         TextView labelText = (TextView)b_2.a(view, id);
         if(labelText != null) {
            // The divider is kept as a plain View with no cast, so any view type under that id is
            // accepted.
            id = ResourceIds2.divider;
            View divider = b_2.a(view, id);
            if(divider != null) {
               return new IndeterminateItemBinding((ConstraintLayout)view, indeterminateCheckBox, labelText, divider);
            }
         }
      }

      // id holds the first lookup that returned null, so the message names that view.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout a() {
      return this.rootView;
   }
}
