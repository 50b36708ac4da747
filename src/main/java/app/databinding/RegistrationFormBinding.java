/*
 * Binds a registration form whose root is a ScrollView. The form holds a title, email and password
 * text inputs each paired with a TextInputLayout wrapper field, labels for email, password, name
 * and phone, and a footer divider. inflate builds the layout, optionally attaches it, and passes
 * the root to bind. bind finds all ten children by id or throws an exception naming the first one
 * it cannot find. Callers read typed text through the TextInputEditText fields and reach the
 * wrappers through the TextInputLayout fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class RegistrationFormBinding implements ViewBinding {
    /**
     * The root is a ScrollView, so getRoot returns that type and bind casts the view it receives
     * to it.
     */
    private final ScrollView rootScroll;

    public final TextView titleText;
    /**
     * Typed text is read from this field and from passwordInput. Material hint and error display
     * belong to the TextInputLayout fields emailLayout and passwordLayout, which are bound
     * separately.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextView emailLabel;
    public final TextView passwordLabel;
    public final TextView nameLabel;
    public final TextView phoneLabel;
    /**
     * Typed as plain View, so any view class with the footer_divider id satisfies the lookup.
     */
    public final View footerDivider;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;

    private RegistrationFormBinding(ScrollView rootScroll, TextView titleText, TextInputEditText emailInput, TextInputEditText passwordInput, TextView emailLabel, TextView passwordLabel, TextView nameLabel, TextView phoneLabel, View footerDivider, TextInputLayout emailLayout, TextInputLayout passwordLayout) {
        this.rootScroll = rootScroll;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLabel = emailLabel;
        this.passwordLabel = passwordLabel;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.footerDivider = footerDivider;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public ScrollView getRoot() {
        return rootScroll;
    }

    /**
     * Lookups run in field order and stop at the first null, with id updated before each one. The
     * inputs are tried before the layouts, so if email_input is missing the exception names
     * email_input even when email_layout is also missing.
     */
    public static RegistrationFormBinding bind(View view) {
        int id;
        id = ResourceIds2.form_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds2.email_input;
            // Cast to TextInputEditText at this assignment. A plain EditText under email_input
            // throws ClassCastException here.
            TextInputEditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput != null) {
                id = ResourceIds2.password_input;
                TextInputEditText passwordInput = ViewBindings.findChildViewById(view, id);
                if (passwordInput != null) {
                    id = ResourceIds2.email_label;
                    TextView emailLabel = ViewBindings.findChildViewById(view, id);
                    if (emailLabel != null) {
                        id = ResourceIds2.password_label;
                        TextView passwordLabel = ViewBindings.findChildViewById(view, id);
                        if (passwordLabel != null) {
                            id = ResourceIds2.name_label;
                            TextView nameLabel = ViewBindings.findChildViewById(view, id);
                            if (nameLabel != null) {
                                id = ResourceIds2.phone_label;
                                TextView phoneLabel = ViewBindings.findChildViewById(view, id);
                                if (phoneLabel != null) {
                                    id = ResourceIds2.footer_divider;
                                    View footerDivider = ViewBindings.findChildViewById(view, id);
                                    if (footerDivider != null) {
                                        id = ResourceIds2.email_layout;
                                        // The two TextInputLayout lookups come last. A form that
                                        // has its inputs but lacks a wrapper id is therefore
                                        // rejected only at this stage.
                                        TextInputLayout emailLayout = ViewBindings.findChildViewById(view, id);
                                        if (emailLayout != null) {
                                            id = ResourceIds2.password_layout;
                                            TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
                                            if (passwordLayout != null) {
                                                // Built only after all ten lookups succeed. The cast
                                                // to ScrollView throws ClassCastException if the
                                                // root is another type.
                                                return new RegistrationFormBinding((ScrollView) view, titleText, emailInput, passwordInput, emailLabel, passwordLabel, nameLabel, phoneLabel, footerDivider, emailLayout, passwordLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, so the message names that view's
        // resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RegistrationFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters. The
        // view is attached below only when asked.
        View root = inflater.inflate(LayoutIds.registration_form, parent, false);
        // addView on a null parent throws, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
