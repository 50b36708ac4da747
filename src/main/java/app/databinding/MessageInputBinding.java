/*
 * Binds a message-entry bar: an emoji-capable text field inside its own container, a divider, a
 * send button and an avatar, all under a LinearLayout root. Only bind is offered, taking an
 * already-inflated view. The result keeps fixed references, and getRoot returns that view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds2;

public final class MessageInputBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView avatar;

  public final View divider;

  public final EmojiEditText input;

  public final ConstraintLayout inputContainer;

  public final ImageButton sendButton;

  /**
   * Parameter order follows bind's lookups (input, container, divider, send button, avatar), not
   * the field order.
   */
  private MessageInputBinding(LinearLayout rootView, EmojiEditText input,
      ConstraintLayout inputContainer, View divider, ImageButton sendButton,
      CircleImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.input = input;
    this.inputContainer = inputContainer;
    this.sendButton = sendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageInputBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup searches the whole tree below rootView, so input can sit inside inputContainer.
    // The first absent view stops the search and is named in the exception.
    missingId: {
      id = ResourceIds2.input;
      EmojiEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds2.input_container;
      ConstraintLayout inputContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = ResourceIds2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds2.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ResourceIds2.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new MessageInputBinding((LinearLayout) rootView, input, inputContainer, divider,
          sendButton, avatar);
    }
    // The full resource name is fetched only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
