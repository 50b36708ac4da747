/*
 * Binds the v_relative_image layout, a RelativeLayout holding two images and two texts. inflate
 * creates the tree, adds it to parent when asked, and hands it to bind. bind looks up the four
 * children in the order left image, right image, top text, bottom text. It stops at the first
 * absent one and throws a NullPointerException naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView bottomText;

  private RelativeImageBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView leftImage, @NonNull final ImageView rightImage,
      @NonNull final TextView topText, @NonNull final TextView bottomText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topText = topText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so the root gets parent-based layout params but bind always sees
    // the layout's own root.
    final View root = inflater.inflate(R.layout.v_relative_image, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeImageBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // On a miss, id keeps the ID just tried. For example, with leftImage present and rightImage
      // absent, the message names rightImage and the two texts are never searched.
      id = R.id.leftImage;
      final ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      final ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.topText;
      final TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // bottomText is filled from the view with ID footerText. The field name and the ID do not
      // match, and only the ID decides the lookup.
      id = R.id.footerText;
      final TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; the cast throws otherwise.
      return new RelativeImageBinding((RelativeLayout) rootView, leftImage, rightImage, topText,
          bottomText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
