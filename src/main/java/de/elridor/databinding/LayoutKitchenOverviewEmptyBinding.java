/*
 * Binds the message TextView and the reset Button of layout_kitchen_overview_empty, with its
 * LinearLayout root. inflate creates the tree from R.layout.layout_kitchen_overview_empty and
 * passes the root to bind, which can also be called on an existing root. bind returns only when
 * both views exist, and otherwise throws naming the missing one.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout layout_kitchen_overview_empty: the no-result message of the overview order search and its reset button.
 */
public final class LayoutKitchenOverviewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Button resetButton;

  /**
   * Private; bind calls it once both views have been found.
   */
  private LayoutKitchenOverviewEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText,
      @NonNull Button resetButton) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null, or parent.addView throws.
   */
  @NonNull
  public static LayoutKitchenOverviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root keeps parent-derived layout params while bind
    // still receives the layout's root.
    View root = inflater.inflate(R.layout.layout_kitchen_overview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKitchenOverviewEmptyBinding bind(@NonNull View rootView) {
    int id;
    // emptyText is looked up first, so if both views are absent, the error names emptyText.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutKitchenOverviewEmptyBinding((LinearLayout) rootView, emptyText, resetButton);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
