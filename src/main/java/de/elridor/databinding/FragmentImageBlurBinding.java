/*
 * Binds the fragment_image_blur layout. inflate creates its LinearLayout root, and bind resolves
 * the BlurImageView and then the undo TextView before building the binding; if either is missing,
 * bind throws with that view's resource name.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;
import de.elridor.imageedit.BlurImageView;

/**
 * View binding for layout fragment_image_blur: the blur canvas and the undo button.
 */
public final class FragmentImageBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project view class; the layout element with this ID must be a BlurImageView, or bind fails
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final BlurImageView blurImage;

  @NonNull
  public final TextView undo;

  private FragmentImageBlurBinding(@NonNull LinearLayout rootView,
      @NonNull BlurImageView blurImage,
      @NonNull TextView undo) {
    this.rootView = rootView;
    this.blurImage = blurImage;
    this.undo = undo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBlurBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: nothing is attached, and the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBlurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blurImage;
      BlurImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.undo;
      TextView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Only reached when both views exist; undo is looked up after blurImage, so if both are
      // absent the message names blurImage.
      return new FragmentImageBlurBinding((LinearLayout) rootView, blurImage, undo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
