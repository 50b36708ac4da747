/*
 * Holds ready references to five text views and a progress view inside an inflated scrolling form
 * layout. inflate builds the view tree unattached, optionally adds it to the parent, and then
 * passes it to bind. bind resolves the six children by ID in a fixed order and throws an exception
 * naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import de.elridor.utils.views.MyoBlockingProgress;
import app.resources.Layouts;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
   private final ScrollView rootView;

   public final TextView firstText;

   public final TextView fifthText;

   public final MyoBlockingProgress progress;

   public final TextView secondText;

   public final TextView fourthText;

   public final TextView thirdText;

   private ScrollFormBinding(ScrollView rootView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, MyoBlockingProgress progress) {
      this.rootView = rootView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.progress = progress;
   }

   @Override
   public ScrollView getRoot() {
      return rootView;
   }

   public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // Passing false keeps the returned view as the layout root rather than the parent. When
      // attachToParent is true the view is added here, so parent must then be non-null.
      View root = inflater.inflate(Layouts.scroll_form, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ScrollFormBinding bind(View rootView) {
      int id;
      // The lookups run from the first to the fifth text and then the progress view. The first one
      // that fails leaves its ID in id, so with both the fourth text and the progress view
      // missing, the message names fourth_text.
      missingId: {
         id = ViewIds.first_text;
         TextView firstText = ViewBindings.findChildViewById(rootView, id);
         if (firstText != null) {
            id = ViewIds.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
               id = ViewIds.third_text;
               TextView thirdText = ViewBindings.findChildViewById(rootView, id);
               if (thirdText != null) {
                  id = ViewIds.fourth_text;
                  TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                  if (fourthText != null) {
                     id = ViewIds.fifth_text;
                     TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                     if (fifthText != null) {
                        id = ViewIds.progress;
                        MyoBlockingProgress progress = ViewBindings.findChildViewById(rootView, id);
                        if (progress != null) {
                           // The root is cast to ScrollView, so a layout with a different root
                           // type fails here with a ClassCastException.
                           return new ScrollFormBinding((ScrollView) rootView, firstText, secondText, thirdText, fourthText, fifthText, progress);
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric ID into a readable resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
