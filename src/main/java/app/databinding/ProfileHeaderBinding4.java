/*
 * Binds a profile header layout whose root is a ConstraintLayout. bind resolves eleven required
 * child views by id, reuses the root itself as the container field, and passes everything to the
 * private constructor. The first missing view stops the lookups, and bind throws a
 * NullPointerException naming it. There is no inflate method, so callers bind a view tree they
 * inflated elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final EmojiEditText inputText;

  @NonNull
  public final ImageButton actionButton;

  /**
   * container is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmojiTextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * The parameter order differs from the field order. bind passes its arguments by position in
   * this order, so the two must be changed together.
   */
  private ProfileHeaderBinding4(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull ConstraintLayout container, @NonNull EmojiEditText inputText,
      @NonNull EmojiTextView messageText, @NonNull TextView subtitleText,
      @NonNull TextView detailText, @NonNull ImageButton actionButton,
      @NonNull CircleImageView avatarImage, @NonNull TextView emailText,
      @NonNull TextView phoneText, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.inputText = inputText;
    this.actionButton = actionButton;
    this.container = container;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // container needs no id lookup. The cast happens here, before the remaining lookups, so a
      // root that is not a ConstraintLayout throws ClassCastException even when every child
      // exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.input_text;
      EmojiEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.message_text;
      EmojiTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // subtitleText comes from caption_text, so the field name does not match the id.
      id = R.id.caption_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // avatarImage is a CircleImageView from the hdodenhof library, found the same way as the
      // platform views.
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts yield the same object as
      // container.
      return new ProfileHeaderBinding4((ConstraintLayout) rootView, nameText, container, inputText,
          messageText, subtitleText, detailText, actionButton, avatarImage, emailText, phoneText,
          statusText, progressBar);
    }
    // id holds the last id tried, which is the missing one, because each step assigns it before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
