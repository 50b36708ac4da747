/*
 * Wraps a layout whose root is itself a SwipeRefreshLayout containing a RecyclerView. inflate
 * creates the root detached, attaches it when asked and calls bind. bind finds the list by id and
 * reuses the root as the refresher.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class SwipeRefreshListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresher;

  private SwipeRefreshListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresher) {
    this.rootView = rootView;
    this.list = list;
    this.refresher = refresher;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.swipeRefreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.swipeRefreshListRecycler;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The refresher is not looked up because it is the root view, so refresher and getRoot
      // return the same object and only the list can be reported missing.
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) rootView;

      return new SwipeRefreshListBinding((SwipeRefreshLayout) rootView, list, refresher);
    }
    // Reached only when the RecyclerView is absent, so the message always names the list's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
