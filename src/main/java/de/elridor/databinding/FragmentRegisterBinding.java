/*
 * Holds typed references to the nine child views of the registration screen, so the screen reads
 * fields instead of searching the tree. inflate builds fragment_register and hands the root to
 * bind. bind searches the required ids in a fixed order, title first and back button last, and
 * stops at the first one absent. Field names need not match the layout ids; bind is the only place
 * that pairs them.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elridor.R;

/**
 * Bindings for the registration screen: title, password and confirmation fields, the consent text
 * under its divider, and the register and back buttons. The confirmation field is bound as
 * emailLayout/emailInput and the consent text as emailLabel, the names the screen reads.
 */
public final class FragmentRegisterBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * Typed as a plain View, so only generic View methods are available on it.
     */
    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final Button activityRegisterTxtRegister;

    @NonNull
    public final Button back;

    private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
            @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput,
            @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput,
            @NonNull View footerDivider, @NonNull TextView emailLabel,
            @NonNull Button activityRegisterTxtRegister, @NonNull Button back) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.footerDivider = footerDivider;
        this.emailLabel = emailLabel;
        this.activityRegisterTxtRegister = activityRegisterTxtRegister;
        this.back = back;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated ScrollView itself. Attaching happens only when
        // attachToParent is true, and then parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        // Reassigned before every lookup, so after a break it names the view that was not found.
        int id;
        // Example: if register_confirm_input is missing, titleText through emailLayout have been
        // found, the break fires with id set to R.id.register_confirm_input, and the divider, the
        // consent text and both buttons are never looked up.
        missingId: {
            id = R.id.register_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.register_password_layout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.register_password_input;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(view, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.register_confirm_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.register_confirm_input;
            TextInputEditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.register_footer_divider;
            // Because the local is a plain View, a view of any type with this id satisfies the
            // lookup.
            View footerDivider = ViewBindings.findChildViewById(view, id);
            if (footerDivider == null) {
                break missingId;
            }

            id = R.id.register_consent;
            TextView emailLabel = ViewBindings.findChildViewById(view, id);
            if (emailLabel == null) {
                break missingId;
            }

            // findChildViewById is generic and infers Button from the local's type. If the view
            // with this id were of another type, this assignment would throw ClassCastException
            // rather than return null.
            id = R.id.activity_register_txt_register;
            Button activityRegisterTxtRegister = ViewBindings.findChildViewById(view, id);
            if (activityRegisterTxtRegister == null) {
                break missingId;
            }

            id = R.id.register_back;
            Button back = ViewBindings.findChildViewById(view, id);
            if (back == null) {
                break missingId;
            }

            // The root is cast to ScrollView, matching getRoot; a different root type throws
            // ClassCastException.
            return new FragmentRegisterBinding((ScrollView) view, titleText, passwordLayout,
                    passwordInput, emailLayout, emailInput, footerDivider, emailLabel,
                    activityRegisterTxtRegister, back);
        }
        // getResourceName gives a package:id/entry name. For example, when only the back button is
        // missing, the message ends in :id/register_back.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
