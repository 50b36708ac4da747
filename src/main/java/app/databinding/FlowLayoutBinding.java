/*
 * Binds a ConstraintLayout-rooted layout holding a caption text, a constraint Flow helper and an
 * icon image. bind casts the given root, looks up the three children by ID in a fixed order, and
 * either builds the binding or throws, naming the first missing ID. getRoot returns the same root
 * that is also exposed as container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final ImageView iconView;

  private FlowLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container,
      @NonNull final TextView captionView, @NonNull final Flow tagFlow,
      @NonNull final ImageView iconView) {
    this.rootView = rootView;
    this.container = container;
    this.captionView = captionView;
    this.tagFlow = tagFlow;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull final View rootView) {
    int id;
    // The root itself is the container, so it is cast rather than looked up. A root of another
    // type fails here with ClassCastException before any lookup runs.
    final ConstraintLayout container = (ConstraintLayout) rootView;
    // Each failed lookup leaves its ID in id and breaks out of this block, skipping the lookups
    // after it.
    missingId: {
      id = R.id.captionView;
      final TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      final Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.iconView;
      final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // container is passed twice, as the private root and as the public container field, so both
      // refer to one view.
      return new FlowLayoutBinding(container, container, captionView, tagFlow, iconView);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message says
    // which view is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
