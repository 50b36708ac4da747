/*
 * Abstract data-binding base for an invite form with name, email, phone and message inputs, their
 * labels and status texts, a phone-send checkbox and a skip text. It holds sixteen typed views and
 * a view model reference for a concrete subclass to use. The constructor only stores what it
 * receives after initialising ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiTextView;

import de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel;

public abstract class InviteRelativeBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailInputLabel;

  @NonNull
  public final TextView emailStatus;

  @NonNull
  public final TextView infoSubtitle;

  @NonNull
  public final EmojiTextView infoTitle;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView messageInputLabel;

  @NonNull
  public final TextView messageOptionalLabel;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameInputLabel;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneInputLabel;

  @NonNull
  public final CheckBox phoneSendCheckbox;

  @NonNull
  public final TextView phoneSendText;

  @NonNull
  public final TextView phoneStatus;

  @NonNull
  public final TextView skipText;

  /**
   * Holds the form's view model once a subclass sets it; this class never reads it.
   */
  protected InviteRelativeFragmentViewModel mViewModel;

  /**
   * The subclass must pass views in this exact parameter order, which interleaves the groups
   * differently from the field declarations; for example, infoSubtitle comes after nameInputLabel.
   */
  protected InviteRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiTextView infoTitle, EditText emailInput, TextView emailInputLabel, TextView emailStatus,
      EditText messageInput, TextView messageInputLabel, TextView messageOptionalLabel,
      EditText nameInput, TextView nameInputLabel, TextView infoSubtitle,
      CheckBox phoneSendCheckbox, TextView phoneSendText, EditText phoneInput,
      TextView phoneInputLabel, TextView phoneStatus, TextView skipText) {
    // The ViewDataBinding super call must run first, as Java requires, before the final view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTitle = infoTitle;
    this.emailInput = emailInput;
    this.emailInputLabel = emailInputLabel;
    this.emailStatus = emailStatus;
    this.messageInput = messageInput;
    this.messageInputLabel = messageInputLabel;
    this.messageOptionalLabel = messageOptionalLabel;
    this.nameInput = nameInput;
    this.nameInputLabel = nameInputLabel;
    this.infoSubtitle = infoSubtitle;
    this.phoneSendCheckbox = phoneSendCheckbox;
    this.phoneSendText = phoneSendText;
    this.phoneInput = phoneInput;
    this.phoneInputLabel = phoneInputLabel;
    this.phoneStatus = phoneStatus;
    this.skipText = skipText;
  }
}
