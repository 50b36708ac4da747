/*
 * Binds the fragment_kitchen_order_summary layout, which combines direct views with two included
 * sub-layouts. bind finds emptyText, then the root views of the two includes, wrapping each in its
 * own binding class, then the RecyclerView. The first ID not found ends the search and is named in
 * the thrown exception.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_kitchen_order_summary: the order summary of one day: the date, the resident search, its empty result and the list.
 */
public final class FragmentKitchenOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * A nested binding rather than a view; the search views are reached through this field's own
   * members.
   */
  @NonNull
  public final LayoutKitchenSearchBinding searchView;

  @NonNull
  public final LayoutKitchenSearchEmptyBinding footerItem;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentKitchenOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText,
      @NonNull LayoutKitchenSearchBinding searchView,
      @NonNull LayoutKitchenSearchEmptyBinding footerItem,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.searchView = searchView;
    this.footerItem = footerItem;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKitchenOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kitchen_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenOrderSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Looked up as a plain View because the ID belongs to the include's root. Only its presence
      // is checked here; the inner views are resolved by LayoutKitchenSearchBinding.bind.
      View searchView_ = ViewBindings.findChildViewById(rootView, id);
      if (searchView_ == null) {
        break missingId;
      }
      // If this call throws, footerItem and recyclerView are never looked up.
      LayoutKitchenSearchBinding searchView = LayoutKitchenSearchBinding.bind(searchView_);

      id = R.id.footerItem;
      View footerItem_ = ViewBindings.findChildViewById(rootView, id);
      if (footerItem_ == null) {
        break missingId;
      }
      // Same pattern for the footer include, delegated to LayoutKitchenSearchEmptyBinding.bind.
      LayoutKitchenSearchEmptyBinding footerItem = LayoutKitchenSearchEmptyBinding.bind(footerItem_);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentKitchenOrderSummaryBinding((LinearLayout) rootView, emptyText, searchView, footerItem, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
