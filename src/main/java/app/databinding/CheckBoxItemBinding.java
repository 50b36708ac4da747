/*
 * Binds an already-inflated row, whose root is a ConstraintLayout, to its divider, check box and
 * label, so callers reach those children through final fields instead of repeated lookups. bind
 * looks up each child by ID in a fixed order and builds the holder only when all three are found.
 * getRoot returns the root so the row can be placed in a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;

public final class CheckBoxItemBinding implements androidx.viewbinding.ViewBinding {
    public final CheckBox checkBox;
    public final View divider;
    public final TextView label;
    private final ConstraintLayout rootView;

    private CheckBoxItemBinding(ConstraintLayout rootView, View divider, CheckBox checkBox, TextView label) {
        this.rootView = rootView;
        this.divider = divider;
        this.checkBox = checkBox;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup i is set to the ID being searched, so the exception names the first
     * absent child. For example, a missing check box reports check_box_item_check_box and the
     * label is never searched. A root that is not a ConstraintLayout fails the cast with
     * ClassCastException even when all children exist.
     */
    public static CheckBoxItemBinding bind(View view) {
        int i = ResourceIds2.check_box_item_divider;
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (divider != null) {
            i = ResourceIds2.check_box_item_check_box;
            CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (checkBox != null) {
                i = ResourceIds2.label;
                TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (label != null) {
                    return new CheckBoxItemBinding((ConstraintLayout) view, divider, checkBox, label);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
