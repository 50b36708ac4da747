/*
 * Wraps the avatar-header layout so callers reach its children through typed fields instead of
 * repeated id lookups. bind checks the search bar, the avatar and the name view in that order. The
 * nested search bar is itself wrapped through SearchBarBinding2.bind, so that layout's own
 * required children must exist too. The first missing view stops the checks, and a
 * NullPointerException reports it by its resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds2;

public final class AvatarHeaderBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ConstraintLayout container;

   public final SearchBarBinding2 searchBar;

   public final CircleImageView avatar;

   public final TextView nameText;

   private AvatarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                               @NonNull SearchBarBinding2 searchBar, @NonNull CircleImageView avatar,
                               @NonNull TextView nameText) {
      this.rootView = rootView;
      this.container = container;
      this.searchBar = searchBar;
      this.avatar = avatar;
      this.nameText = nameText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static AvatarHeaderBinding bind(@NonNull View rootView) {
      int id;
      // Any failed check falls out of this labeled block to the error path below, with id still
      // holding the id that was not found.
      missingId: {
         id = ResourceIds2.avatarHeaderSearchBar;
         View searchBar = ViewBindings.findChildViewById(rootView, id);
         if (searchBar != null) {
            // The nested bind runs before the avatar is checked, so a missing search-bar child is
            // reported from there first.
            SearchBarBinding2 binding_searchBar = SearchBarBinding2.bind(searchBar);
            id = ResourceIds2.avatarHeaderAvatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
               id = ResourceIds2.avatarHeaderName;
               TextView nameText = ViewBindings.findChildViewById(rootView, id);
               if (nameText != null) {
                 // The root is cast once and stored as both root and container; a root that is not
                 // a ConstraintLayout fails here with ClassCastException.
                 return new AvatarHeaderBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, binding_searchBar, avatar, nameText);
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
