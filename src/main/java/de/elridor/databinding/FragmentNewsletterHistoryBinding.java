/*
 * Gives typed access to the list and the Group of the newsletter history layout. inflate creates
 * the layout and passes its root to bind. bind needs both views and throws an exception naming the
 * first missing id when one is absent.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_newsletter_history: the list of newsletters and the group of
 * views of its empty state.
 */
public final class FragmentNewsletterHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references at once,
   * without touching each one.
   */
  @NonNull
  public final Group group;

  private FragmentNewsletterHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull Group group) {
    this.rootView = rootView;
    this.listView = listView;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it after the
   * layout is inflated detached.
   */
  @NonNull
  public static FragmentNewsletterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_newsletter_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsletterHistoryBinding bind(@NonNull View rootView) {
    int id;
    // listView is looked up before group, so if both are missing, only listView's id is reported.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because a Group only takes effect inside one; any
      // other root type makes this cast throw ClassCastException.
      return new FragmentNewsletterHistoryBinding((ConstraintLayout) rootView, listView, group);
    }
    // The failed id is turned into a name such as package:id/group for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
