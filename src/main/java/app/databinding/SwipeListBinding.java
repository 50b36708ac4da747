/*
 * Binds a pull-to-refresh list screen: a RecyclerView, a SwipeRefreshLayout, empty-state views, a
 * material switch, and two included layouts wrapped as HeaderBinding and FooterBinding. inflate
 * creates the tree from LayoutIds.swipe_list and forwards its root to bind; bind finds each plain
 * child, binds each include's root through its own binding class, and hands everything to the
 * private constructor. Any missing id ends binding with a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final SwitchMaterial toggle;

  /**
   * header and footer hold whole nested bindings rather than views, so callers reach the included
   * layouts' children through these objects.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final FooterBinding footer;

  private SwipeListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText,
      @NonNull View emptyView, @NonNull SwitchMaterial toggle, @NonNull HeaderBinding header,
      @NonNull FooterBinding footer) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.toggle = toggle;
    this.header = header;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attachment happens through addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = ResourceIds2.list_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ResourceIds2.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds2.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds2.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ResourceIds2.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds2.header;
      // Only the include's root is checked here; an exception from inside HeaderBinding.bind
      // escapes as its own exception, not through the break below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = ResourceIds2.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is bound after the header succeeds, so a missing footer id throws after the
      // header binding has been built, and that binding is then discarded.
      FooterBinding binding_footer = FooterBinding.bind(footer);

      // The binding is created only here, after all seven lookups, so no field is left null.
      return new SwipeListBinding((ConstraintLayout) rootView, recycler, refreshLayout, emptyText,
          emptyView, toggle, binding_header, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
