/*
 * Wraps the comment_card layout, a LinearLayout holding an avatar, a name, a time and a message
 * view. Both inflate variants build the tree and pass it to bind. bind finds each child by id and
 * constructs the binding only when all four exist. Otherwise it throws with the missing view's
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout comment_card.
 */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView messageText;

  private ProfileCardBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView profileImage,
      @NonNull TextView nameText,
      @NonNull TextView timeText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a detached card: there is no parent, so no parent layout parameters apply and nothing
   * is attached.
   */
  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.comment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the exception after a break names the view that was absent.
    int id;
    missingId: {
      id = R.id.comment_card_avatar;
      // The target type is inferred from the assignment, so a view of a different type under this
      // id throws ClassCastException here.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.comment_card_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.comment_card_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.comment_card_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. The root itself must be a LinearLayout for
      // this cast.
      return new ProfileCardBinding((LinearLayout) rootView, profileImage, nameText, timeText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
