/*
 * Holds typed references to a placeholder layout's root and its title, container and subtitle
 * views, made from an existing view or by inflating the layout; bind fails on the first required
 * child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Layouts;
import app.resources.ViewIds;

public final class PlaceholderBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final FrameLayout containerLayout;
    public final TextView subtitleView;
    public final TextView titleView;

    private PlaceholderBinding(ConstraintLayout root, TextView title, FrameLayout container, TextView subtitle) {
        this.rootView = root;
        this.titleView = title;
        this.containerLayout = container;
        this.subtitleView = subtitle;
    }

    public static PlaceholderBinding bind(View view) {
        int titleId = ViewIds.title;
        // titleId is reused for each lookup, so when one fails the exception names the id of that
        // first missing child; later children are not searched.
        TextView title = ViewBindings.findChildViewById(view, titleId);
        if (title != null) {
            titleId = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(view, titleId);
            if (container != null) {
                titleId = ViewIds.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, titleId);
                if (subtitle != null) {
                    // The root itself must be a ConstraintLayout, or this cast throws.
                    return new PlaceholderBinding((ConstraintLayout) view, title, container, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
    }

    public static PlaceholderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand, so attachToParent true needs
        // a non-null parent.
        View view = inflater.inflate(Layouts.placeholder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
