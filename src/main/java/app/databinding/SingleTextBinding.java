/*
 * Binds a layout whose ConstraintLayout root holds one required TextView, found under the
 * sectionTitle ID, and exposes it as titleView. There is no inflate factory, so the caller
 * supplies an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    private SingleTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View view) {
        // A single lookup needs no chain: a missing view throws at once, naming sectionTitle.
        final TextView titleView = ViewBindings.findChildViewById(view, ViewIds.sectionTitle);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ViewIds.sectionTitle));
        }
        // A root view that is not a ConstraintLayout throws ClassCastException here.
        return new SingleTextBinding((ConstraintLayout) view, titleView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
