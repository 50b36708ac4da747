/*
 * Binds feed_comment_section: the comment input, the send image and the comment list under a
 * LinearLayout root. inflate always inflates without attaching and then delegates to bind, which
 * also serves an already inflated section, such as the included one that FeedListCommentBinding
 * binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout feed_comment_section.
 */
public final class FeedCommentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView postComment;

  @NonNull
  public final RecyclerView commentList;

  private FeedCommentSectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText input,
      @NonNull ImageView postComment,
      @NonNull RecyclerView commentList) {
    this.rootView = rootView;
    this.input = input;
    this.postComment = postComment;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCommentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the layout params come from parent while the inflated
    // layout stays the returned view.
    View root = inflater.inflate(R.layout.feed_comment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCommentSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only one missing view is reported
    // per call.
    missingId: {
      // The id is comment_input, although the field is named input.
      id = R.id.comment_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.post_comment;
      ImageView postComment = ViewBindings.findChildViewById(rootView, id);
      if (postComment == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      return new FeedCommentSectionBinding((LinearLayout) rootView, input, postComment, commentList);
    }
    // Reached only through a break; id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
