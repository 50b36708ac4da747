/*
 * Gives typed access to a profile form layout under a ConstraintLayout root. The layout holds a
 * header title and subtitle, a circular avatar, and name, email and phone text fields, each paired
 * with its TextInputLayout. It also holds a button row, a country label and a Spinner. inflate
 * inflates without attaching, adds the view to the parent when attachToParent is true, and returns
 * what bind returns. bind resolves all twelve children in a fixed order and builds the holder only
 * after every lookup succeeds, so it never returns a partly bound form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;

public final class UserProfileFormBinding implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the view under profile_form_avatar to CircleImageView, so a plain ImageView under
     * that ID fails the cast.
     */
    public final CircleImageView avatar;
    /**
     * Looked up between the email and phone fields, so a missing button row stops bind before
     * phone, country label and spinner are checked.
     */
    public final LinearLayout buttonRow;
    public final TextView countryLabel;
    public final Spinner countrySpinner;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Swapping two
     * arguments of the same type, such as nameInput and emailInput, would still compile but bind
     * the wrong views.
     */
    private UserProfileFormBinding(ConstraintLayout rootView, TextView title, TextView subtitle, CircleImageView avatar, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText emailInput, TextInputLayout emailLayout, LinearLayout buttonRow, TextInputEditText phoneInput, TextInputLayout phoneLayout, TextView countryLabel, Spinner countrySpinner) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.buttonRow = buttonRow;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.countryLabel = countryLabel;
        this.countrySpinner = countrySpinner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed even when not attaching, so the inflater can apply its layout
     * parameters to the root. addView runs only when attachToParent is true.
     */
    public static UserProfileFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.user_profile_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup sets i before it runs, so the exception names the first missing child. For
     * example, if nameLayout is absent, title, subtitle, avatar and nameInput succeed, then the
     * chain stops and the message carries profile_form_name_layout's resource name. A view of the
     * wrong type under an ID fails with ClassCastException instead.
     */
    public static UserProfileFormBinding bind(View view) {
        int i = ResourceIds2.profile_form_title;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (title != null) {
            i = ResourceIds2.profile_form_subtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (subtitle != null) {
                i = ResourceIds2.profile_form_avatar;
                CircleImageView avatar = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (avatar != null) {
                    i = ResourceIds2.profile_form_name_input;
                    TextInputEditText nameInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (nameInput != null) {
                        i = ResourceIds2.profile_form_name_layout;
                        TextInputLayout nameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (nameLayout != null) {
                            i = ResourceIds2.profile_form_email_input;
                            TextInputEditText emailInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (emailInput != null) {
                                i = ResourceIds2.profile_form_email_layout;
                                TextInputLayout emailLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (emailLayout != null) {
                                    i = ResourceIds2.profile_form_button_row;
                                    LinearLayout buttonRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (buttonRow != null) {
                                        i = ResourceIds2.profile_form_phone_input;
                                        TextInputEditText phoneInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (phoneInput != null) {
                                            i = ResourceIds2.profile_form_phone_layout;
                                            TextInputLayout phoneLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (phoneLayout != null) {
                                                i = ResourceIds2.profile_form_country_label;
                                                TextView countryLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (countryLabel != null) {
                                                    i = ResourceIds2.profile_form_country_spinner;
                                                    Spinner countrySpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (countrySpinner != null) {
                                                        // Reached only after all twelve lookups have
                                                        // returned non-null views.
                                                        return new UserProfileFormBinding((ConstraintLayout) view, title, subtitle, avatar, nameInput, nameLayout, emailInput, emailLayout, buttonRow, phoneInput, phoneLayout, countryLabel, countrySpinner);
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
            }
        }
        // Reached from any failed null check. getResourceName turns i into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
