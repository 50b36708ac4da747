/*
 * Wraps an inflated item_notification row and exposes its children as final fields, so code
 * filling a row can set its content without searching the tree again. inflate creates the row and
 * bind resolves each child, throwing if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one row of the notification list: the unseen dot, the message, the time and the media
 * thumbnail. All four views are required.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View seenIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView mediaImage;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull View seenIndicator,
      @NonNull TextView statusText, @NonNull TextView timeText, @NonNull ImageView mediaImage) {
    this.rootView = rootView;
    this.seenIndicator = seenIndicator;
    this.statusText = statusText;
    this.timeText = timeText;
    this.mediaImage = mediaImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row's own root. Passing parent still
    // lets the root's layout attributes resolve against the parent's params.
    View root = inflater.inflate(de.elridor.R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is updated before each one. For example, if the seen
    // indicator and status text exist but the time text does not, the break leaves id at
    // notification_time_text, and only that name appears in the message.
    missingId: {
      id = de.elridor.R.id.notification_seen_indicator;
      View seenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (seenIndicator == null) {
        break missingId;
      }
      id = de.elridor.R.id.notification_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = de.elridor.R.id.notification_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = de.elridor.R.id.notification_media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException if the row's root is a different view
      // type.
      return new ItemNotificationBinding((LinearLayout) rootView, seenIndicator, statusText,
          timeText, mediaImage);
    }
    // Reached only after a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
