/*
 * Binds the reset-password layout into seven typed fields plus its FrameLayout root. inflate
 * builds fragment_reset_password and passes the root to bind. bind resolves each reset_ id in
 * order and builds the binding only when all are present; otherwise it throws with the name of the
 * first absent id.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elridor.R;
import de.elridor.utils.views.MyoBlockingProgress;

/**
 * Bindings for the reset-password screen: the new password and its confirmation (bound as
 * emailLayout/emailInput, the names the screen reads), the save button (subtitleText), the back
 * button (titleText) and the blocking progress.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * Button found by id reset_password_submit, so click listeners and the enabled state are set
     * through this field.
     */
    @NonNull
    public final Button subtitleText;

    /**
     * Button found by id reset_password_back.
     */
    @NonNull
    public final Button titleText;

    /**
     * A view from the app's own views package; bind only requires it to exist and does not
     * configure it.
     */
    @NonNull
    public final MyoBlockingProgress progress;

    private FragmentResetPasswordBinding(@NonNull FrameLayout rootView,
            @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput,
            @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput,
            @NonNull Button subtitleText, @NonNull Button titleText,
            @NonNull MyoBlockingProgress progress) {
        this.rootView = rootView;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value. The attach step below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        int id;
        // Each null result breaks out with id still set and skips the remaining lookups. Example:
        // with reset_confirm_layout absent, only the two password views have been found, and the
        // message names reset_confirm_layout.
        missingId: {
            id = R.id.reset_password_layout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.reset_password_input;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(view, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.reset_confirm_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.reset_confirm_input;
            TextInputEditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.reset_password_submit;
            Button subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.reset_password_back;
            Button titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.reset_password_progress;
            // The generic lookup infers MyoBlockingProgress from the local's type. A view with
            // this id of another type would fail with ClassCastException at this assignment rather
            // than return null.
            MyoBlockingProgress progress = ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }

            // The root must be a FrameLayout, matching getRoot, or this cast throws
            // ClassCastException.
            return new FragmentResetPasswordBinding((FrameLayout) view, passwordLayout,
                    passwordInput, emailLayout, emailInput, subtitleText, titleText, progress);
        }
        // Reached only through a break. The message carries the resource name of the missing id,
        // not its integer value.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
