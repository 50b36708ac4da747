/*
 * Binds a layout holding a single FrameLayout container under a ConstraintLayout root. Both
 * inflate paths end in bind, which throws if the container id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class FrameContainerBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  private FrameContainerBinding2(ConstraintLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FrameContainerBinding2 inflate(LayoutInflater inflater) {
    // Builds a detached tree: with a null parent, no layout parameters are taken from a parent and
    // nothing is attached.
    return inflateWithParent(inflater, null, false);
  }

  public static FrameContainerBinding2 inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean reset) {
    // The flag named reset decides attachment here. When it is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_container, parent, false);
    if (reset) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameContainerBinding2 bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds2.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new FrameContainerBinding2((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
