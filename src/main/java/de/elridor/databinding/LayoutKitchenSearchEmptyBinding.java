/*
 * Binds the message TextView and the action Button of layout_kitchen_search_empty, with its
 * LinearLayout root. inflate creates the tree from R.layout.layout_kitchen_search_empty and passes
 * it to bind, which also works on an existing root. bind returns a binding only when both views
 * exist and otherwise throws naming the missing one.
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
 * View binding for layout layout_kitchen_search_empty: the no-result message of the order summary search and its reset button.
 */
public final class LayoutKitchenSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id messageText also appears in ItemCommentBinding. Each bind searches only under its own
   * root, so the two do not collide.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button actionButton;

  /**
   * Private; instances come only from bind.
   */
  private LayoutKitchenSearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static LayoutKitchenSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.layout_kitchen_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKitchenSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, messageText is named because it is looked up first.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new LayoutKitchenSearchEmptyBinding((LinearLayout) rootView, messageText, actionButton);
    }
    // id holds the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
