/*
 * Wraps a layout holding a recycler list and a swipe-to-refresh container, and exposes both as
 * typed fields. inflate builds the tree and hands its root to bind. bind checks the recycler first
 * and the refresh layout second, and throws a NullPointerException that names whichever id is
 * missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class RefreshableListBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   private RefreshableListBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull SwipeRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached so that bind receives the layout's own root. addView
      // attaches it afterwards, which needs a non-null parent.
      View root = inflater.inflate(LayoutIds.refreshableList, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static RefreshableListBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // If both views are missing, only the recycler id is reported, since the check stops at
         // the first failure.
         id = ResourceIds2.refreshableListRecycler;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView != null) {
            id = ResourceIds2.refreshableListRefresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
              // The root is cast to ConstraintLayout here, after both children are found.
              return new RefreshableListBinding((ConstraintLayout) rootView, recyclerView, refreshLayout);
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
