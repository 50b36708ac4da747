/*
 * Binds a back ImageButton and a FrameLayout under the LinearLayout root of web_view_no_toolbar.
 * Both inflate overloads use R.layout.web_view_no_toolbar; the one-argument form passes a null
 * parent and does not attach. bind returns a binding only when both views are found, and otherwise
 * throws a NullPointerException naming the missing id.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.R;

/**
 * View binding for layout web_view_no_toolbar: a back button above the fragment container.
 */
public final class WebViewNoToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Despite its name, this field holds the FrameLayout view itself, not an int. Its numeric id
   * comes from getId.
   */
  @NonNull
  public final FrameLayout containerId;

  /**
   * Private; bind is the only caller.
   */
  private WebViewNoToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull FrameLayout containerId) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.containerId = containerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given parent layout
   * params.
   */
  @NonNull
  public static WebViewNoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static WebViewNoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_no_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewNoToolbarBinding bind(@NonNull View rootView) {
    int id;
    // backButton is looked up first. If both views are absent, the error names backButton.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.containerId;
      FrameLayout containerId = ViewBindings.findChildViewById(rootView, id);
      if (containerId == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new WebViewNoToolbarBinding((LinearLayout) rootView, backButton, containerId);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
