/*
 * Abstract data-binding base for a comment dialog layout: it stores eight typed child views and
 * the dialog's view model for a concrete subclass. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding, then keeps the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.elridor.utils.views.editcomment.EditCommentDialogViewModel;

public abstract class EditCommentDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout commentList;

  @NonNull
  public final LinearLayout commentsSection;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentUsername;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView postUsername;

  /**
   * Left null until a subclass assigns it; the base class reads it nowhere.
   */
  protected EditCommentDialogViewModel mViewModel;

  protected EditCommentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, LinearLayout commentList, LinearLayout commentsSection,
      TextView commentText, TextView commentUsername, TextView date, TextView postText,
      TextView postUsername) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.commentList = commentList;
    this.commentsSection = commentsSection;
    this.commentText = commentText;
    this.commentUsername = commentUsername;
    this.date = date;
    this.postText = postText;
    this.postUsername = postUsername;
  }
}
