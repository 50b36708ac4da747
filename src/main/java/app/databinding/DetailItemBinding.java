/*
 * Binds a detail item layout with a title, a FrameLayout container and a description, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the three children in
 * that order and throws naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailItemBinding implements ViewBinding {
   public final FrameLayout contentFrame;

   public final TextView descriptionText;

   private final ConstraintLayout rootView;

   public final TextView titleText;

   private DetailItemBinding(ConstraintLayout rootView, TextView titleText, FrameLayout contentFrame, TextView descriptionText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentFrame = contentFrame;
      this.descriptionText = descriptionText;
   }

   /**
    * id is reassigned before each lookup, so after a null result it still names the view that
    * failed; for example, a missing content frame reports the contentFrame resource name, not the
    * title's.
    */
   public static DetailItemBinding bind(View view) {
      int id = ResourceIds2.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if(titleText != null) {
         id = ResourceIds2.contentFrame;
         FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
         if(contentFrame != null) {
            id = ResourceIds2.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(view, id);
            if(descriptionText != null) {
               return new DetailItemBinding((ConstraintLayout)view, titleText, contentFrame, descriptionText);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent, so the root gets no layout params generated from a parent and is not
    * attached anywhere.
    */
   public static DetailItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates detached and adds the view by hand when asked, so the returned binding wraps the
      // item root; with attachToParent true a null parent throws.
      View view = inflater.inflate(LayoutIds.detailItem, parent, false);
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
