/*
 * Binds a toolbar, a back TextView and a FrameLayout fragment container under a LinearLayout root.
 * Both inflate overloads use R.layout.activity_newsletter_details; the single-argument one passes
 * a null parent and does not attach. bind may be given any root holding these three ids, and it
 * returns a binding only when all three are found; otherwise it throws naming the first missing
 * id.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout activity_newsletter_details: a toolbar with a back button over the
 * container of the screen's fragment.
 */
public final class ToolbarScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A TextView here, whereas ToolbarLayoutBinding binds the same id, backButton, as an ImageView.
   * The type follows each layout.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Private; only bind constructs it, after the null checks.
   */
  private ToolbarScreenBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView backButton, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attaching, so the root has no parent-derived layout params.
   */
  @NonNull
  public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_newsletter_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScreenBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order toolbar, backButton, fragmentContainer. The first one absent is the one
    // reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ToolbarScreenBinding((LinearLayout) rootView, toolbar, backButton,
          fragmentContainer);
    }
    // id holds the id of the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
