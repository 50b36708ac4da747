/*
 * Binds an already inflated header layout by finding five required children under a
 * ConstraintLayout root. bind is the only factory; it either returns a binding with every field
 * set or throws a NullPointerException that names the first missing ID. getRoot returns the view
 * that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class DetailHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View subtitleDivider;

    @NonNull
    public final TextView subtitleDividerInvisible;

    @NonNull
    public final TextView titleView;

    /**
     * Parameters arrive with titleView before subtitleDivider, unlike the field order, but each is
     * assigned by name. bind passes its arguments in this parameter order.
     */
    private DetailHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView,
            @NonNull TextView subtitleView,
            @NonNull TextView titleView,
            @NonNull View subtitleDivider,
            @NonNull TextView subtitleDividerInvisible
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.subtitleDivider = subtitleDivider;
        this.subtitleDividerInvisible = subtitleDividerInvisible;
        this.titleView = titleView;
    }

    @NonNull
    public static DetailHeaderBinding bind(@NonNull View view) {
        // Lookups run in this order, and the first missing view stops the chain. titleView is read
        // from the detailTitle ID.
        int viewId = ViewIds.iconView;
        missingId: {
            final ImageView iconView = ViewBindings.findChildViewById(view, viewId);
            if (iconView == null) {
                break missingId;
            }
            viewId = ViewIds.subtitleView;
            final TextView subtitleView = ViewBindings.findChildViewById(view, viewId);
            if (subtitleView == null) {
                break missingId;
            }
            viewId = ViewIds.detailTitle;
            final TextView titleView = ViewBindings.findChildViewById(view, viewId);
            if (titleView == null) {
                break missingId;
            }
            viewId = ViewIds.subtitleDivider;
            final View subtitleDivider = ViewBindings.findChildViewById(view, viewId);
            if (subtitleDivider == null) {
                break missingId;
            }
            viewId = ViewIds.subtitleDividerInvisible;
            final TextView subtitleDividerInvisible = ViewBindings.findChildViewById(view, viewId);
            if (subtitleDividerInvisible == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new DetailHeaderBinding(
                    (ConstraintLayout) view,
                    iconView,
                    subtitleView,
                    titleView,
                    subtitleDivider,
                    subtitleDividerInvisible
            );
        }
        // getResourceName turns the failing viewId into its resource name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
