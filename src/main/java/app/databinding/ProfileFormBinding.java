/*
 * Binds the v_profile_form layout: a ScrollView holding title, subtitle, message and footer texts,
 * email and password inputs with their TextInputLayout wrappers, a Guideline and a
 * MyoBlockingProgress. inflate creates the tree from the layout resource, optionally adds it to
 * the parent, and passes it to bind. bind performs ten ID lookups in a fixed order and returns a
 * binding only when all ten succeed. Otherwise it throws a NullPointerException that names the
 * first ID found missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elridor.utils.views.MyoBlockingProgress;
import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MyoBlockingProgress progress;

  @NonNull
  public final TextView footerText;

  private ProfileFormBinding(@NonNull final ScrollView rootView, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView messageText,
      @NonNull final TextInputEditText emailInput, @NonNull final TextInputEditText passwordInput,
      @NonNull final TextInputLayout emailLayout, @NonNull final TextInputLayout passwordLayout,
      @NonNull final Guideline guideline, @NonNull final MyoBlockingProgress progress,
      @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.guideline = guideline;
    this.progress = progress;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root receive layout params suited to parent
    // without being added to it yet.
    final View root = inflater.inflate(R.layout.v_profile_form, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull final View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      // Field names differ from some IDs: titleText comes from formTitleText, subtitleText from
      // formSubtitleText, and footerText from formFooterText.
      id = R.id.formTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.formSubtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The inner edit texts are looked up before their TextInputLayout wrappers. If both email
      // views are absent, the message therefore names emailInput, not emailLayout.
      id = R.id.emailInput;
      final TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      final TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      final TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      final TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The Guideline is required like any other view, so removing it from the layout makes bind
      // throw.
      id = R.id.guideline;
      final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      final MyoBlockingProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This is the last lookup, so reaching it means the nine views before it were all found.
      id = R.id.formFooterText;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast means v_profile_form must have a ScrollView at its top; another root type
      // throws ClassCastException here.
      return new ProfileFormBinding((ScrollView) rootView, titleText, subtitleText, messageText,
          emailInput, passwordInput, emailLayout, passwordLayout, guideline, progress, footerText);
    }
    // getResourceName gives the package:type/entry name of the failed ID, which goes into the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
