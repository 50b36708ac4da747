/*
 * Wraps the toolbar-header layout and exposes a text view, a frame, a counter text and a toolbar
 * as typed fields. All inflate overloads end in bind. bind checks the four children in order and
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the TextView that bind finds under toolbarHeaderTitle.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton,
      @NonNull FrameLayout frame, @NonNull TextView counterText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.frame = frame;
    this.counterText = counterText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root, so its layout attributes
    // from the layout file are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root for bind. addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.toolbarHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is title, frame, counter, toolbar. id holds the id being tested, so the
      // error path names the first miss.
      id = ResourceIds2.toolbarHeaderTitle;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton != null) {
        id = ResourceIds2.toolbarHeaderFrame;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
          id = ResourceIds2.toolbarHeaderCounter;
          TextView counterText = ViewBindings.findChildViewById(rootView, id);
          if (counterText != null) {
            id = ResourceIds2.toolbarHeaderToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
              // The root is cast to ConstraintLayout only after all four children are found.
              return new ToolbarHeaderBinding((ConstraintLayout) rootView, backButton, frame, counterText, toolbar);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
