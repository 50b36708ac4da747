/*
 * Binds fragment_post_feed_list, exposing a SwipeRefreshLayout as refresher and a RecyclerView as
 * list. inflate builds the tree and passes the root to bind. bind resolves both children and
 * returns a binding only when each is present, otherwise it throws with the missing id's name.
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
 * View binding for layout fragment_post_feed_list.
 */
public final class FragmentPostFeedListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView list;

  private FragmentPostFeedListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.refresher = refresher;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root itself; attaching is a separate step that runs only
    // when attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostFeedListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order only affects the error: if both views are missing, the message names refresher,
    // because the block breaks at the first failure.
    missingId: {
      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentPostFeedListBinding((FrameLayout) rootView, refresher, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
