/*
 * Binds feed_list_comment, whose comment section is bound as a FeedCommentSectionBinding and
 * exposed as a nested binding rather than a plain view. Callers reach the send button or the list
 * through commentSection; bind resolves the avatar and the name first, then the section, and
 * throws if any of the three is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout feed_list_comment: a tagged resident's avatar and name above the comment
 * section (input, send button, comments) of a feed card.
 */
public final class FeedListCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView residentImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FeedCommentSectionBinding commentSection;

  private FeedListCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView residentImage, @NonNull TextView nameText,
      @NonNull FeedCommentSectionBinding commentSection) {
    this.rootView = rootView;
    this.residentImage = residentImage;
    this.nameText = nameText;
    this.commentSection = commentSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned root is its LinearLayout; with
    // attachToParent it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_list_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resident_image;
      CircleImageView residentImage = ViewBindings.findChildViewById(rootView, id);
      if (residentImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.comment_section;
      // Looked up as a plain View because it holds an included layout; its own children are
      // checked in the nested bind.
      View commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }
      // A missing input, send image or list inside the section throws from
      // FeedCommentSectionBinding.bind, naming that inner id rather than comment_section.
      FeedCommentSectionBinding binding_commentSection = FeedCommentSectionBinding.bind(commentSection);

      return new FeedListCommentBinding((LinearLayout) rootView, residentImage, nameText,
          binding_commentSection);
    }
    // id holds whichever of the three outer lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
