/*
 * Binds a profile header layout with a ConstraintLayout root and eleven required child views.
 * Callers either pass an existing root to bind or use an inflate overload, which inflates
 * LayoutIds.profile_header and then delegates to bind. bind checks the children one at a time and
 * returns a binding only when all are present; otherwise it throws and names the first missing ID.
 * After construction the binding only exposes its fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final TextView chevronView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView playIconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView titleView;

    /**
     * Reached only from bind once every lookup is non-null, so every field of a returned binding
     * is set.
     */
    private ProfileHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarView,
            @NonNull ImageView badgeView,
            @NonNull TextView chevronView,
            @NonNull ImageView coverView,
            @NonNull TextView descriptionView,
            @NonNull ImageView iconView,
            @NonNull ImageView imageView,
            @NonNull TextView nameView,
            @NonNull ImageView playIconView,
            @NonNull TextView subtitleView,
            @NonNull ImageView titleView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.chevronView = chevronView;
        this.coverView = coverView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.playIconView = playIconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View view) {
        // viewId is updated before each lookup, so a break at any step leaves it holding the ID
        // that was not found. The chain runs in field order, from avatarView to titleView.
        int viewId = ViewIds.avatarView;
        missingId: {
            final ImageView avatarView = ViewBindings.findChildViewById(view, viewId);
            if (avatarView == null) {
                break missingId;
            }
            viewId = ViewIds.badgeView;
            final ImageView badgeView = ViewBindings.findChildViewById(view, viewId);
            if (badgeView == null) {
                break missingId;
            }
            viewId = ViewIds.chevronView;
            final TextView chevronView = ViewBindings.findChildViewById(view, viewId);
            if (chevronView == null) {
                break missingId;
            }
            viewId = ViewIds.coverView;
            final ImageView coverView = ViewBindings.findChildViewById(view, viewId);
            if (coverView == null) {
                break missingId;
            }
            viewId = ViewIds.descriptionView;
            final TextView descriptionView = ViewBindings.findChildViewById(view, viewId);
            if (descriptionView == null) {
                break missingId;
            }
            // The ID names differ from the field names here: iconView comes from profileIcon, and
            // later subtitleView from profileSubtitle and titleView from profileTitle.
            viewId = ViewIds.profileIcon;
            final ImageView iconView = ViewBindings.findChildViewById(view, viewId);
            if (iconView == null) {
                break missingId;
            }
            viewId = ViewIds.imageView;
            final ImageView imageView = ViewBindings.findChildViewById(view, viewId);
            if (imageView == null) {
                break missingId;
            }
            viewId = ViewIds.nameView;
            final TextView nameView = ViewBindings.findChildViewById(view, viewId);
            if (nameView == null) {
                break missingId;
            }
            viewId = ViewIds.playIconView;
            final ImageView playIconView = ViewBindings.findChildViewById(view, viewId);
            if (playIconView == null) {
                break missingId;
            }
            viewId = ViewIds.profileSubtitle;
            final TextView subtitleView = ViewBindings.findChildViewById(view, viewId);
            if (subtitleView == null) {
                break missingId;
            }
            viewId = ViewIds.profileTitle;
            // titleView is typed ImageView. If the view under profileTitle has a different type,
            // the implicit cast from findChildViewById throws ClassCastException rather than
            // breaking out.
            final ImageView titleView = ViewBindings.findChildViewById(view, viewId);
            if (titleView == null) {
                break missingId;
            }
            // The root itself is cast to ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ProfileHeaderBinding(
                    (ConstraintLayout) view,
                    avatarView,
                    badgeView,
                    chevronView,
                    coverView,
                    descriptionView,
                    iconView,
                    imageView,
                    nameView,
                    playIconView,
                    subtitleView,
                    titleView
            );
        }
        // Builds the exception text from the resource name of whichever ID failed, for example the
        // badgeView ID when only that view is absent.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Convenience overload with no parent, so the inflated root gets no parent layout params and
     * is not attached anywhere.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // The root is never attached during inflation; it is added afterwards only when
        // attachToRoot is true, which then needs a non-null parent.
        final View root = inflater.inflate(LayoutIds.profile_header, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
