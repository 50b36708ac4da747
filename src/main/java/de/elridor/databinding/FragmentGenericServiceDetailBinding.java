/*
 * Gives typed access to the service detail screen: title and subtitle texts, a list, a content
 * container, and a comment field with its send button. Both inflate overloads hand the new root to
 * bind, which resolves the six children in that order. bind stops at the first one missing and
 * reports its resource name in a NullPointerException. The private constructor only stores the
 * results, so a returned object never has null views.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_generic_service_detail.
 */
public final class FragmentGenericServiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LinearLayout nested inside the layout, separate from the root view that getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText commentMessageService;

  /**
   * Only the view is found here; no click handling is attached by this class.
   */
  @NonNull
  public final ImageButton postComment;

  private FragmentGenericServiceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout, @NonNull EditText commentMessageService, @NonNull ImageButton postComment) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.commentMessageService = commentMessageService;
    this.postComment = postComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so the parent only supplies layout parameters. A true
    // attachToParent adds the view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_generic_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericServiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: titleView, subtitleView, recyclerView, contentLayout,
    // commentMessageService, postComment. Setting id before each lookup lets the break report the
    // first failure.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.commentMessageService;
      EditText commentMessageService = ViewBindings.findChildViewById(rootView, id);
      if (commentMessageService == null) {
        break missingId;
      }
      id = R.id.postComment;
      ImageButton postComment = ViewBindings.findChildViewById(rootView, id);
      if (postComment == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new FragmentGenericServiceDetailBinding((LinearLayout) rootView, titleView, subtitleView, recyclerView, contentLayout, commentMessageService, postComment);
    }
    // For example, if the layout lacked the send button, the message would end in id/postComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
