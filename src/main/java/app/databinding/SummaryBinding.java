/*
 * Holds typed references to a summary layout's three text views and two plain views. bind looks
 * them up in a fixed order under the root. It returns a binding only if all five views exist, and
 * otherwise throws an exception that names the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {
    public final TextView title;
    public final TextView subtitle;
    public final TextView value;
    /**
     * Declared as plain View, so any view type under these ids is accepted without a cast.
     */
    public final View divider;
    public final View spacer;
    private final ConstraintLayout rootView;

    private SummaryBinding(ConstraintLayout root, TextView title, TextView subtitle, TextView value, View divider, View spacer) {
        this.rootView = root;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.divider = divider;
        this.spacer = spacer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * root must be a ConstraintLayout. It is cast only after all five lookups have succeeded.
     */
    public static SummaryBinding bind(View root) {
        // Holds the id of the view being looked up, so a failure reports the missing one.
        int id = ResourceIds2.summaryTitle;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = ResourceIds2.summarySubtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (subtitle != null) {
                id = ResourceIds2.summaryValue;
                TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (value != null) {
                    id = ResourceIds2.summaryDivider;
                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (divider != null) {
                        id = ResourceIds2.summarySpacer;
                        View spacer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (spacer != null) {
                            return new SummaryBinding((ConstraintLayout) root, title, subtitle, value, divider, spacer);
                        }
                    }
                }
            }
        }
        // id is the id of the lookup that failed. For example, when the title, subtitle and value
        // are present but the divider is not, the message names the summaryDivider resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
