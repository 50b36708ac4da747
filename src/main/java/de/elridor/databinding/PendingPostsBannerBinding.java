/*
 * Wraps the pending_posts_banner layout: a LinearLayout root and the single TextView
 * pendingPostsText. inflate builds the tree from R.layout.pending_posts_banner and hands the root
 * to bind. bind either finds the TextView and returns a binding or throws a NullPointerException
 * naming its id.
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

/**
 * View binding for layout pending_posts_banner.
 */
public final class PendingPostsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pendingPostsText;

  /**
   * Private; bind creates the instance only after finding pendingPostsText.
   */
  private PendingPostsBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView pendingPostsText) {
    this.rootView = rootView;
    this.pendingPostsText = pendingPostsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static PendingPostsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the banner's root, not parent.
    View root = inflater.inflate(R.layout.pending_posts_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingPostsBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a failure here is the only way to reach the error code below.
      id = R.id.pendingPostsText;
      TextView pendingPostsText = ViewBindings.findChildViewById(rootView, id);
      if (pendingPostsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PendingPostsBannerBinding((LinearLayout) rootView, pendingPostsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
