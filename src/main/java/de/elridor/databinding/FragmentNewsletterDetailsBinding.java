/*
 * Gives typed access to two text views and a recycler view of the newsletter details layout.
 * inflate creates the layout and passes its root to bind. bind requires all three views and
 * otherwise throws an exception naming the first id that is missing.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_newsletter_details: the newsletter's texts over its images.
 */
public final class FragmentNewsletterDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as TextView, filled from the view with id phoneView.
   */
  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind creates instances, after all three lookups succeeded.
   */
  private FragmentNewsletterDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView phoneView, @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.phoneView = phoneView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it after detached
   * inflation.
   */
  @NonNull
  public static FragmentNewsletterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_newsletter_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsletterDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, so the binding is never built with a null view.
    missingId: {
      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentNewsletterDetailsBinding((NestedScrollView) rootView, phoneView,
          titleView, recyclerView);
    }
    // If phoneView and titleView are found but recyclerView is not, the message names
    // package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
