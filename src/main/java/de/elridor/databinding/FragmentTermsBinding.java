/*
 * Binds fragment_terms into six typed fields over a ScrollView root. inflate builds the tree and
 * calls bind. bind resolves the terms_ ids, from the description down to the next button, and
 * throws naming the first one missing, so a returned binding holds every view.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.R;

/**
 * Bindings for the terms screen: the description, the guardian's consent box and text, the
 * validation hint, the footer with the document links and the next button.
 */
public final class FragmentTermsBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView priceText;

    /**
     * A CheckBox, so its checked state is read and set through this field.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final Button termsNext;

    private FragmentTermsBinding(@NonNull ScrollView rootView, @NonNull TextView priceText,
            @NonNull CheckBox checkBox, @NonNull TextView dateText, @NonNull TextView titleText,
            @NonNull TextView footerText, @NonNull Button termsNext) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.checkBox = checkBox;
        this.dateText = dateText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.termsNext = termsNext;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the ScrollView itself; the addView below runs only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTermsBinding bind(@NonNull View view) {
        int id;
        // Ids map to fields as follows: terms_description to priceText, terms_consent_check to
        // checkBox, terms_consent_text to dateText, terms_validation_error to titleText,
        // terms_footer to footerText, and terms_next to termsNext.
        missingId: {
            id = R.id.terms_description;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.terms_consent_check;
            CheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.terms_consent_text;
            TextView dateText = ViewBindings.findChildViewById(view, id);
            if (dateText == null) {
                break missingId;
            }

            // If terms_validation_error is missing, the first three lookups have succeeded and the
            // break fires here with id naming it; the footer and the next button are not searched.
            id = R.id.terms_validation_error;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.terms_footer;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.terms_next;
            Button termsNext = ViewBindings.findChildViewById(view, id);
            if (termsNext == null) {
                break missingId;
            }

            // The root must be a ScrollView, matching getRoot, or this cast throws
            // ClassCastException.
            return new FragmentTermsBinding((ScrollView) view, priceText, checkBox, dateText,
                    titleText, footerText, termsNext);
        }
        // Reached only through a break. getResourceName yields a package:id/entry name, so a
        // missing next button gives a message ending in :id/terms_next.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
