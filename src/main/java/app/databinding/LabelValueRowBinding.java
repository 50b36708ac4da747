/*
 * Binds a row of three text views (a label, a value and a unit) inside a LinearLayout root.
 * inflate creates the row from its layout and optionally attaches it. It then passes the root to
 * bind, which collects the three children and throws if any of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class LabelValueRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;

    private LabelValueRowBinding(LinearLayout rootLayout, TextView labelText, TextView valueText, TextView unitText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id is updated before each
     * attempt. So the message after the nested checks always names the view whose lookup returned
     * null. The root must be a LinearLayout or the cast at construction throws.
     */
    public static LabelValueRowBinding bind(View view) {
        int id;
        id = ResourceIds2.label_text;
        TextView labelText = ViewBindings.findChildViewById(view, id);
        if (labelText != null) {
            id = ResourceIds2.value_text;
            TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText != null) {
                id = ResourceIds2.unit_text;
                TextView unitText = ViewBindings.findChildViewById(view, id);
                if (unitText != null) {
                    return new LabelValueRowBinding((LinearLayout) view, labelText, valueText, unitText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LabelValueRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for
        // that parent without adding the row. addView then attaches it only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.label_value_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
