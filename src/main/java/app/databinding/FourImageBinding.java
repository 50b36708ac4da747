/*
 * Binds a ConstraintLayout root holding four ImageViews. bind looks them up in the order first,
 * second, third, fourth. The first lookup that returns null stops the search and leads to a
 * NullPointerException naming that ID. Otherwise all four go into a new binding together with the
 * root. Only bind is offered here, so the view tree must already be inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  private FourImageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView firstImage, @NonNull final ImageView secondImage,
      @NonNull final ImageView thirdImage, @NonNull final ImageView fourthImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourImageBinding bind(@NonNull final View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so on break it names exactly the absent view.
    // For example, if firstImage and secondImage are found but thirdImage is not, the message
    // names thirdImage and fourthImage is never searched.
    missingId: {
      id = R.id.firstImage;
      final ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      final ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      final ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      final ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than at the start.
      return new FourImageBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage,
          fourthImage);
    }
    // The resource name of id makes the message readable instead of a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
