/*
 * Keeps direct references to the button and label of one action item, so callers avoid repeated
 * view lookups. inflate builds the layout detached and passes it to bind, which resolves both
 * children by id and throws if either is absent; getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionItemBinding2 implements ViewBinding {
   public final ImageButton actionButton;

   public final TextView labelText;

   private final ConstraintLayout rootView;

   private ActionItemBinding2(ConstraintLayout rootView, ImageButton actionButton, TextView labelText) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.labelText = labelText;
   }

   /**
    * The button is looked up before the label, and id always holds the last id tried, so a null
    * result puts that view's resource name in the exception; a root that is not a ConstraintLayout
    * fails the cast.
    */
   public static ActionItemBinding2 bind(View view) {
      int id = ResourceIds2.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(view, id);
      if(actionButton != null) {
         id = ResourceIds2.actionLabelText;
         TextView labelText = ViewBindings.findChildViewById(view, id);
         if(labelText != null) {
            return new ActionItemBinding2((ConstraintLayout)view, actionButton, labelText);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActionItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.actionItem, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
