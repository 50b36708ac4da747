/*
 * Binds a totals row, rooted in a LinearLayout, to its label and value TextViews. inflate builds
 * LayoutIds.totals_row, optionally attaches it, and calls bind. bind throws a NullPointerException
 * naming whichever of the two views is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class TotalsRowBinding implements ViewBinding {
    @NonNull
    public final TextView labelText, valueText;
    @NonNull
    private final LinearLayout root;

    private TotalsRowBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView label,
        @NonNull TextView value
    ) {
        this.root = rootView;
        this.labelText = label;
        this.valueText = value;
    }

    @NonNull
    public static TotalsRowBinding bind(@NonNull View view) {
        // The label is checked first, so if both views are absent the message names
        // totals_label_text.
        int id = ResourceIds2.totals_label_text;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = ResourceIds2.totals_value_text;
            TextView value = ViewBindings.findChildViewById(view, id);
            if (value != null) {
                return new TotalsRowBinding((LinearLayout) view, label, value);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TotalsRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the row itself is returned; a non-null parent still provides
        // its layout params.
        View view = inflater.inflate(LayoutIds.totals_row, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, and the row is attached before
            // bind runs.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
