/*
 * Binds the profile screen, whose root is a NestedScrollView. inflate builds
 * LayoutIds.screen_profile and passes the root to bind, which resolves the title, list, avatar,
 * name, email and phone views by ID and throws naming the first missing one. The scroll view field
 * is not looked up: it is the root itself, so scrollView and getRoot() refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView phoneView;

  private ProfileScreenBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull CircleImageView avatarView, @NonNull TextView nameView, @NonNull TextView emailView,
      @NonNull TextView phoneView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.emailView = emailView;
    this.phoneView = phoneView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned; attaching is done
    // separately below.
    View root = inflater.inflate(LayoutIds.screen_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.profile_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No lookup here: the scroll view is the root, so it is cast directly and never triggers the
      // missing-view path. A root of another type throws ClassCastException at this point, after
      // only the title was checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ResourceIds.profile_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.profile_avatar;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.profile_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ResourceIds.profile_email;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      // phoneView is resolved by the shared toolbar_title ID, the same ID other bindings in this
      // package use for their header or subtitle text.
      id = ResourceIds.toolbar_title;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      return new ProfileScreenBinding((NestedScrollView) rootView, titleView, scrollView,
          recyclerView, avatarView, nameView, emailView, phoneView);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
