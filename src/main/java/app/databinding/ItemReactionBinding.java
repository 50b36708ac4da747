package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;

/**
 * Binds one reaction row. The root view must be a ConstraintLayout.
 */
public final class ItemReactionBinding implements l3.a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemReactionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static ItemReactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. When several views are missing, only the first one is reported.
    missingId: {
      id = ResourceIds2.reaction_avatar_image;
      ImageView avatarImage = (ImageView) l3.b_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds2.reaction_icon_image;
      ImageView iconImage = (ImageView) l3.b_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds2.reaction_title_text;
      TextView titleText = (TextView) l3.b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.reaction_subtitle_text;
      TextView subtitleText = (TextView) l3.b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here instead of the missing-view error.
      return new ItemReactionBinding((ConstraintLayout) rootView, avatarImage, iconImage, titleText,
          subtitleText);
    }
    // The id holds whichever lookup failed last, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
