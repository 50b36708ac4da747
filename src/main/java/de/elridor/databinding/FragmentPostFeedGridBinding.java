/*
 * Binds fragment_post_feed_grid, exposing its SwipeRefreshLayout and RecyclerView as typed fields.
 * inflate creates the tree and delegates to bind. bind looks up refreshLayout, then recyclerView,
 * and throws naming the first one absent, so a returned binding always holds both views.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_post_feed_grid.
 */
public final class FragmentPostFeedGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPostFeedGridBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostFeedGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. The view is attached below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_post_feed_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostFeedGridBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the last id tried: R.id.refreshLayout if the first lookup failed, or
    // R.id.recyclerView if only the second did.
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new FragmentPostFeedGridBinding((FrameLayout) rootView, refreshLayout, recyclerView);
    }
    // The exception message carries the resource name rather than the raw integer, so the failing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
