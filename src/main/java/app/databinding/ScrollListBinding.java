/*
 * Binds a scrolling screen: a NestedScrollView root with title, subtitle and footer texts and a
 * RecyclerView below it. inflate builds the tree and bind resolves the four children in that
 * order, throwing with the first missing one's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding implements ViewBinding {
   private final NestedScrollView rootView;

   /**
    * Nothing here sets an adapter or layout manager on this list.
    */
   public final RecyclerView itemList;

   public final TextView footerText;

   public final TextView subtitleText;

   public final TextView titleText;

   private ScrollListBinding(NestedScrollView rootView, TextView titleText, TextView subtitleText, TextView footerText, RecyclerView itemList) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.itemList = itemList;
   }

   /**
    * The list is checked last, so a layout missing both the footer and the list reports only the
    * footer.
    */
   public static ScrollListBinding bind(View view) {
      int id = ResourceIds2.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if(titleText != null) {
         id = ResourceIds2.listSubtitleText;
         TextView subtitleText = ViewBindings.findChildViewById(view, id);
         if(subtitleText != null) {
            id = ResourceIds2.listFooterText;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if(footerText != null) {
               id = ResourceIds2.itemList;
               RecyclerView itemList = ViewBindings.findChildViewById(view, id);
               if(itemList != null) {
                  return new ScrollListBinding((NestedScrollView)view, titleText, subtitleText, footerText, itemList);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached, then added to parent only on request, so the binding always wraps the
      // scroll view root.
      View view = inflater.inflate(LayoutIds.scrollList, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public NestedScrollView getRoot() {
      return this.rootView;
   }
}
