/*
 * Binds an inflated ConstraintLayout row holding a title text, a CircleImageView avatar and a
 * RadioButton, and exposes them as final fields. Callers inflate the row themselves and pass its
 * root to bind, since there is no inflate method here.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds2;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RadioButton radioButton;

  private RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull CircleImageView avatar, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.title = title;
    this.avatar = avatar;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name the exact missing view. The title is
    // checked first, then the avatar, then the radio button, and the first null ends the search.
    int id;
    missingId: {
      id = ResourceIds2.radioItemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.radioItemAvatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds2.radioItemButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout fails
      // on the cast.
      return new RadioItemBinding((ConstraintLayout) rootView, title, avatar, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
