/*
 * Binds the v_recycler layout, a ConstraintLayout whose only required child is a RecyclerView.
 * inflate creates and optionally attaches the tree, then calls bind. bind looks up listView and
 * either wraps it with the root or throws a NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private RecyclerLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; it is attached separately and must be non-null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.v_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull final View rootView) {
    // With a single lookup there is no labeled block; the ID is final and the throw sits inside
    // the null check.
    final int id = R.id.listView;
    final RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
    if (listView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root of v_recycler to be a ConstraintLayout.
    return new RecyclerLayoutBinding((ConstraintLayout) rootView, listView);
  }
}
