/*
 * Binds a row of three text views (label, value and detail) under a ConstraintLayout root. inflate
 * creates the tree from LayoutIds.threeText and passes it to bind. bind finds the three views in
 * that order and throws, naming the first ID that has no matching view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView detail;

    private ThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
            @NonNull TextView value, @NonNull TextView detail) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
        this.detail = detail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters only; adding to it waits for the flag, and a true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.threeText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the ID that was not found.
        missingId: {
            id = ResourceIds2.threeTextLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds2.threeTextValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = ResourceIds2.threeTextDetail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            // The root passed in must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new ThreeTextBinding((ConstraintLayout) rootView, label, value, detail);
        }
        // Example: if the label is found but threeTextValue is absent, id stays at threeTextValue.
        // The message names it and detail is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
