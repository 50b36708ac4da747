/*
 * Binds an already-inflated row layout to typed fields: bind looks up a check box, two text views,
 * a circular avatar and a divider under the given root, then hands them with the root to the
 * private constructor. There is no inflate method here, so the caller inflates the layout and
 * passes its root in. A missing child stops binding with a NullPointerException naming that
 * child's resource, and the root must be a ConstraintLayout for the final cast to succeed.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import app.resources.ResourceIds2;

public final class CheckableUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  private CheckableUserBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView titleText, @NonNull CircleImageView avatarImage,
      @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableUserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so when both the subtitle
    // and the divider are absent only the subtitle's id reaches the message.
    missingId: {
      id = ResourceIds2.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds2.checkable_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds2.checkable_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No check comes before this cast, so a root of another view type passes every lookup and
      // then fails with ClassCastException rather than the missing-view message.
      return new CheckableUserBinding((ConstraintLayout) rootView, checkBox, titleText, avatarImage,
          subtitleText, divider);
    }
    // getResourceName gives the full package:type/entry name of the id that was being looked up
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
