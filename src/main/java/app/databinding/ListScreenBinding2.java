/*
 * Wraps the list-screen layout and gives typed access to its app bar, toolbar, title and subtitle
 * texts, swipe-to-refresh container and recycler list. inflate creates the view tree and passes
 * its root to bind. bind checks six children in a fixed order and builds the binding only when all
 * of them exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ListScreenBinding2 implements ViewBinding {
   private final ConstraintLayout rootView;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final TextView titleText;

   /**
    * The parameter order matches the order in which bind finds the views, not the order in which
    * the fields are declared.
    */
   private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                              @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
                              @NonNull TextView subtitleText, @NonNull AppBarLayout appBar,
                              @NonNull SwipeRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.subtitleText = subtitleText;
      this.appBar = appBar;
      this.refreshLayout = refreshLayout;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
      // Inflating unattached returns the layout root that bind expects, while the parent still
      // supplies layout params. When attachToParent is true, the parent must be non-null for
      // addView.
      View root = inflater.inflate(LayoutIds.listScreen, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ListScreenBinding2 bind(@NonNull View rootView) {
      int id;
      missingId: {
         // findChildViewById searches the descendants of rootView, not rootView itself, so each of
         // these ids must sit on a view below the root.
         id = ResourceIds2.listScreenTitle;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = ResourceIds2.listScreenRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
               id = ResourceIds2.listScreenToolbar;
               Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
               if (toolbar != null) {
                  id = ResourceIds2.listScreenSubtitle;
                  TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                  if (subtitleText != null) {
                     id = ResourceIds2.listScreenAppBar;
                     AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
                     if (appBar != null) {
                        id = ResourceIds2.listScreenRefresh;
                        // Views nested inside the app bar or the refresh layout are still found,
                        // because the search descends through every child branch.
                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                          // Reaching this line means all six lookups succeeded. Only the root's
                          // type is still unchecked, and a root that is not a ConstraintLayout
                          // throws ClassCastException.
                          return new ListScreenBinding2((ConstraintLayout) rootView, titleText, recyclerView, toolbar, subtitleText, appBar, refreshLayout);
                        }
                     }
                  }
               }
            }
         }
      }
      // At this point id holds the first id that was not found, and getResourceName turns it into
      // its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
