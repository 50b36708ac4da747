/*
 * Binds a profile header layout with a LinearLayout root and ten required descendants: an app bar,
 * a coordinator, a toolbar, an avatar, a content frame and five text views. inflate builds the
 * tree detached and hands it to bind, which looks the views up one after another and gives up at
 * the first absent one. Callers then reach each view through the public final fields, which are
 * set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding3 implements ViewBinding {
   public final AppBarLayout appBar;

   public final CircleImageView avatarImage;

   public final CoordinatorLayout coordinator;

   public final FrameLayout contentFrame;

   public final TextView footerText;

   public final TextView primaryText;

   private final LinearLayout rootView;

   public final TextView secondaryText;

   public final TextView tertiaryText;

   public final TextView titleText;

   public final Toolbar toolbar;

   private ProfileHeaderBinding3(LinearLayout rootView, AppBarLayout appBar, CoordinatorLayout coordinator, TextView titleText, CircleImageView avatarImage, Toolbar toolbar, FrameLayout contentFrame, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView footerText) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.coordinator = coordinator;
      this.titleText = titleText;
      this.avatarImage = avatarImage;
      this.toolbar = toolbar;
      this.contentFrame = contentFrame;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.footerText = footerText;
   }

   /**
    * The lookup order is app bar, coordinator, title, avatar, toolbar, content frame, then
    * primary, secondary, tertiary and footer text; because id is overwritten before each step, a
    * failure names the first missing view in that order even if later ones are absent too.
    */
   public static ProfileHeaderBinding3 bind(View view) {
      int id = ResourceIds2.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if(appBar != null) {
         id = ResourceIds2.coordinator;
         CoordinatorLayout coordinator = ViewBindings.findChildViewById(view, id);
         if(coordinator != null) {
            // From here on the lookups use profile-prefixed ids, so the layout's views must carry
            // exactly those ids.
            id = ResourceIds2.profileTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if(titleText != null) {
               id = ResourceIds2.profileAvatarImage;
               CircleImageView avatarImage = ViewBindings.findChildViewById(view, id);
               if(avatarImage != null) {
                  id = ResourceIds2.profileToolbar;
                  Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                  if(toolbar != null) {
                     id = ResourceIds2.profileContentFrame;
                     FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                     if(contentFrame != null) {
                        id = ResourceIds2.profilePrimaryText;
                        TextView primaryText = ViewBindings.findChildViewById(view, id);
                        if(primaryText != null) {
                           id = ResourceIds2.profileSecondaryText;
                           TextView secondaryText = ViewBindings.findChildViewById(view, id);
                           if(secondaryText != null) {
                              id = ResourceIds2.profileTertiaryText;
                              TextView tertiaryText = ViewBindings.findChildViewById(view, id);
                              if(tertiaryText != null) {
                                 id = ResourceIds2.profileFooterText;
                                 TextView footerText = ViewBindings.findChildViewById(view, id);
                                 if(footerText != null) {
                                    // Reached only when all ten lookups succeed; the cast then
                                    // requires the root to be a LinearLayout.
                                    return new ProfileHeaderBinding3((LinearLayout)view, appBar, coordinator, titleText, avatarImage, toolbar, contentFrame, primaryText, secondaryText, tertiaryText, footerText);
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

      // Turns the failing id into its full resource name for the message; getResourceName itself
      // throws if the view's resources do not know the id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ProfileHeaderBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the view is the header root, taking layout params from
      // parent when one is given; it is added to parent only when attachToParent is true, which
      // then requires a non-null parent.
      View view = inflater.inflate(LayoutIds.profileHeader, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
