/*
 * Wraps the details-form layout, a ScrollView holding an icon, a divider, a check box and six text
 * views, and exposes each of them as a typed field. inflate creates the tree and passes its root
 * to bind. bind looks the nine children up one by one in a fixed order and builds the binding only
 * when all of them are found. No public field repeats the root; it is reached only through
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class DetailsFormBinding implements ViewBinding {
   private final ScrollView rootView;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final View divider;

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView descriptionText;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final TextView priceText;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView footerText;

   private DetailsFormBinding(@NonNull ScrollView rootView, @NonNull ImageView icon,
                              @NonNull View divider, @NonNull CheckBox checkBox,
                              @NonNull TextView titleText, @NonNull TextView descriptionText,
                              @NonNull TextView dateText, @NonNull TextView priceText,
                              @NonNull TextView statusText, @NonNull TextView footerText) {
      this.rootView = rootView;
      this.icon = icon;
      this.divider = divider;
      this.checkBox = checkBox;
      this.titleText = titleText;
      this.descriptionText = descriptionText;
      this.dateText = dateText;
      this.priceText = priceText;
      this.statusText = statusText;
      this.footerText = footerText;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return rootView;
   }

   @NonNull
   public static DetailsFormBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached so the returned value is the layout root, not the parent.
      // addView attaches it when asked, and that path needs a non-null parent.
      View root = inflater.inflate(LayoutIds.detailsForm, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DetailsFormBinding bind(@NonNull View rootView) {
      int id;
      // Each step stores the id it is about to test before looking it up, so when the block exits
      // early, id names exactly the first missing view. For example, if the icon and the divider
      // exist but the check box does not, id holds detailsFormCheckBox and the exception names
      // that resource.
      missingId: {
         id = ResourceIds2.detailsFormIcon;
         ImageView icon = ViewBindings.findChildViewById(rootView, id);
         if (icon != null) {
            id = ResourceIds2.detailsFormDivider;
            // The divider is typed as a plain View, so any kind of view carrying this id satisfies
            // the check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
               id = ResourceIds2.detailsFormCheckBox;
               CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
               if (checkBox != null) {
                  id = ResourceIds2.detailsFormTitle;
                  TextView titleText = ViewBindings.findChildViewById(rootView, id);
                  if (titleText != null) {
                     id = ResourceIds2.detailsFormDescription;
                     TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                     if (descriptionText != null) {
                        id = ResourceIds2.detailsFormDate;
                        TextView dateText = ViewBindings.findChildViewById(rootView, id);
                        if (dateText != null) {
                           id = ResourceIds2.detailsFormPrice;
                           TextView priceText = ViewBindings.findChildViewById(rootView, id);
                           if (priceText != null) {
                              id = ResourceIds2.detailsFormStatus;
                              TextView statusText = ViewBindings.findChildViewById(rootView, id);
                              if (statusText != null) {
                                 id = ResourceIds2.detailsFormFooter;
                                 TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                 if (footerText != null) {
                                   // rootView is cast to ScrollView only after all nine lookups
                                   // succeed, so a missing child is reported before a wrong root
                                   // type.
                                   return new DetailsFormBinding((ScrollView) rootView, icon, divider, checkBox, titleText, descriptionText, dateText, priceText, statusText, footerText);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
