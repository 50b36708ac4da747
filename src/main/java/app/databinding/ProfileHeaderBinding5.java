/*
 * Binds a profile summary header: a ConstraintLayout root with name, username, bio and stats text
 * views and a circular avatar image. inflate builds the tree from LayoutIds.profileSummaryHeader
 * and passes it to bind. bind looks up the five children in order and builds the binding only if
 * none is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView statsText;

  private ProfileHeaderBinding5(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull TextView usernameText, @NonNull CircleImageView avatarImage,
      @NonNull TextView bioText, @NonNull TextView statsText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.usernameText = usernameText;
    this.avatarImage = avatarImage;
    this.bioText = bioText;
    this.statsText = statsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so bind works on the header root. When attachToParent is true
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(LayoutIds.profileSummaryHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is name, username, avatar, bio, stats. id always holds the id of the current
   * lookup, so if only the bio is missing the error reports bioText and statsText is never
   * checked. The cast to ConstraintLayout runs only after every lookup has passed.
   */
  @NonNull
  public static ProfileHeaderBinding5 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds2.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds2.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = ResourceIds2.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds2.bioText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = ResourceIds2.statsText;
      TextView statsText = ViewBindings.findChildViewById(rootView, id);
      if (statsText == null) {
        break missingId;
      }

      return new ProfileHeaderBinding5((ConstraintLayout) rootView, nameText, usernameText,
          avatarImage, bioText, statsText);
    }
    // Reached only through a break out of the labelled block; the message carries the resource
    // name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
