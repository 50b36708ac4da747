/*
 * Binds a checkable row under a ConstraintLayout root that holds a title, a subtitle, a CheckBox
 * and a separator view. There is no inflate method, so callers inflate the layout themselves and
 * pass its root to bind. bind resolves the four children in order, or throws naming the first
 * missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final View separator;

    private CheckableRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull CheckBox checkBox, @NonNull View separator) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds2.checkableTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds2.checkableSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds2.checkableCheckBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The separator field is filled from the shared rowDivider ID, which
            // IndeterminateRowBinding also uses for its divider. Both layouts therefore need a
            // view with that ID.
            id = ResourceIds2.rowDivider;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The root given to bind must itself be a ConstraintLayout or this cast fails.
            return new CheckableRowBinding((ConstraintLayout) rootView, titleText, subtitleText,
                    checkBox, separator);
        }
        // Reached only through a break, with id still set to the lookup that returned null. The
        // resulting message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
