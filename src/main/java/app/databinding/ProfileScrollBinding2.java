/*
 * Gives typed access to the profile_scroll layout: a divider, a cover image, a circular profile
 * image, a name text and a RecyclerView, all under a NestedScrollView root. inflate builds the
 * tree and passes its root to bind. bind looks up each child in a fixed order and builds the
 * binding only when all five are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ProfileScrollBinding2 implements ViewBinding {
  /**
   * The root is a NestedScrollView, which bind casts and getRoot returns with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView itemList;

  private ProfileScrollBinding2(@NonNull NestedScrollView rootView, @NonNull View divider,
      @NonNull ImageView coverImage, @NonNull CircleImageView profileImage,
      @NonNull TextView nameText, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.divider = divider;
    this.coverImage = coverImage;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScrollBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot is false, so the scroll view itself is
    // returned.
    View root = inflater.inflate(LayoutIds.profile_scroll, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScrollBinding2 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // divider is looked up as a plain View, so any view class with this id passes. It comes
      // first, so if it is missing, that is what gets reported.
      id = ResourceIds2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds2.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds2.profile_image;
      // The result is cast to CircleImageView on assignment. A view of another class under this id
      // throws ClassCastException rather than the missing-view exception.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = ResourceIds2.profile_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds2.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The NestedScrollView cast is the last check that
      // can fail.
      return new ProfileScrollBinding2((NestedScrollView) rootView, divider, coverImage,
          profileImage, nameText, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
