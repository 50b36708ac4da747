/*
 * Wraps an inflated ConstraintLayout and exposes its title text, its BlurImageView and its
 * subtitle text as fields. inflate always inflates the layout detached, adds the root to the
 * parent only when asked, and then hands that root to bind. bind looks up each child by id and
 * builds the holder only when all three children are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.elridor.imageedit.BlurImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class BlurImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final BlurImageView blurImage;

  @NonNull
  public final TextView subtitle;

  private BlurImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull BlurImageView blurImage, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.blurImage = blurImage;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, not the
    // parent, which bind needs for its lookups and its cast. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.blurImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurImageBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this labeled block while id still holds the id that failed,
    // so the message names that exact view.
    missingId: {
      id = ResourceIds2.blurImageTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.blurImageView;
      BlurImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = ResourceIds2.blurImageSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new BlurImageBinding((ConstraintLayout) rootView, title, blurImage, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
