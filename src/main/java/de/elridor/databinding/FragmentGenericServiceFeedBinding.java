/*
 * Binds the service feed layout and exposes its SwipeRefreshLayout, its RecyclerView and its
 * floating create button. The root is kept as a plain View and is not cast, so any container type
 * may serve as the root. Only the three-argument inflate exists. Like bind, it throws a
 * NullPointerException naming the first of the three children not found.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elridor.R;

/**
 * View binding for layout fragment_generic_service_feed: the pull-to-refresh list of service
 * messages and the floating button that writes a new one.
 */
public final class FragmentGenericServiceFeedBinding implements ViewBinding {
  /**
   * Typed as View, unlike the LinearLayout roots of the document's other bindings, so bind stores
   * rootView without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton createActionFloating;

  private FragmentGenericServiceFeedBinding(@NonNull View rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull FloatingActionButton createActionFloating) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.createActionFloating = createActionFloating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericServiceFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters. Attaching follows only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_generic_service_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericServiceFeedBinding bind(@NonNull View rootView) {
    int id;
    // Checks refreshLayout, recyclerView and createActionFloating in that order. id is updated
    // before each lookup so the break leaves the failing one.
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
      id = R.id.createActionFloating;
      FloatingActionButton createActionFloating = ViewBindings.findChildViewById(rootView, id);
      if (createActionFloating == null) {
        break missingId;
      }
      // No cast is needed here, so a root of any View type is accepted.
      return new FragmentGenericServiceFeedBinding(rootView, refreshLayout, recyclerView,
          createActionFloating);
    }
    // If the floating button were missing, the message would end in id/createActionFloating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
