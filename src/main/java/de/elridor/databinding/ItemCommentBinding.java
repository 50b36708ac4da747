/*
 * Holds direct references to the twelve child views of the item_comment layout and to its
 * FrameLayout root, so callers reach them without repeated lookups. inflate builds the view tree
 * from R.layout.item_comment and hands the root to bind. bind can also be called alone on a root
 * that was inflated elsewhere. bind either returns a complete binding or throws, so every public
 * field of a returned binding is non-null. All fields are final and are set once in the private
 * constructor.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout item_comment: one comment of a post with its author, text, the edit
 * field and the edit, cancel and delete actions.
 */
public final class ItemCommentBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received, kept private and reached through getRoot, whose return
   * type narrows the ViewBinding contract to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView messageText;

  /**
   * The only editable view in this binding. It is typed EditText, while messageText and the other
   * text views are plain TextViews.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView postCommentUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cancelComment;

  @NonNull
  public final TextView editComment;

  @NonNull
  public final TextView deleteComment;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemCommentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView profileImage, @NonNull TextView phoneText, @NonNull TextView statusText, @NonNull TextView emailText, @NonNull TextView messageText, @NonNull EditText inputText, @NonNull ImageView postCommentUpdate, @NonNull ProgressBar progressBar, @NonNull TextView cancelComment, @NonNull TextView editComment, @NonNull TextView deleteComment) {
    this.rootView = rootView;
    this.container = container;
    this.profileImage = profileImage;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.emailText = emailText;
    this.messageText = messageText;
    this.inputText = inputText;
    this.postCommentUpdate = postCommentUpdate;
    this.progressBar = progressBar;
    this.cancelComment = cancelComment;
    this.editComment = editComment;
    this.deleteComment = deleteComment;
  }

  /**
   * Returns the same object that bind received, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only while attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from
    // parent, so the root's layout width and height are kept. The return value is then the
    // layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // Attaching here, after inflation, appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids in declaration order and stops at the first one not found. If both
   * profileImage and inputText are absent, only profileImage is named. rootView must be a
   * FrameLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single failure exit: every break jumps past the return to the error
    // code below.
    missingId: {
      // id is set before each lookup, not after, so on a break it still identifies the view that
      // was missing.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.postCommentUpdate;
      ImageView postCommentUpdate = ViewBindings.findChildViewById(rootView, id);
      if (postCommentUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cancelComment;
      TextView cancelComment = ViewBindings.findChildViewById(rootView, id);
      if (cancelComment == null) {
        break missingId;
      }

      id = R.id.editComment;
      TextView editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.deleteComment;
      TextView deleteComment = ViewBindings.findChildViewById(rootView, id);
      if (deleteComment == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ItemCommentBinding((FrameLayout) rootView, container, profileImage, phoneText, statusText, emailText, messageText, inputText, postCommentUpdate, progressBar, cancelComment, editComment, deleteComment);
    }
    // getResourceName gives the package-qualified name, in the form package:id/entry, so the
    // message names the absent layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a binding with a null field is never handed
    // out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
