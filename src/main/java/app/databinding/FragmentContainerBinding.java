/*
 * Binds the fragment_container_toolbar layout, whose root is a CoordinatorLayout, to four required
 * child views. Both inflate overloads inflate the layout, optionally add it to a parent, and then
 * run bind. bind looks each child up by id and throws a NullPointerException naming the first one
 * that is missing. The result keeps the root for getRoot and exposes the children as final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/**
 * Binds the fragment_container_toolbar layout: a toolbar, title and subtitle texts, and a FrameLayout held
 * as contentContainer.
 */
public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TextView titleText, subtitleText;
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order; bind passes contentContainer, title,
     * subtitle and toolbar in that order.
     */
    private FragmentContainerBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout contentContainer, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.contentContainer = contentContainer;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View view) {
        // Each lookup first assigns id, so after a failed lookup id names the view that was
        // missing; an absent toolbar, for instance, yields a message with container_toolbar.
        int id = ResourceIds2.content_container;
        FrameLayout contentContainer = ViewBindings.findChildViewById(view, id);
        if (contentContainer != null) {
            id = ResourceIds2.container_title_text;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ResourceIds2.container_subtitle_text;
                TextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ResourceIds2.container_toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        return new FragmentContainerBinding((CoordinatorLayout) view, contentContainer, title, subtitle, toolbar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the inflated view itself rather
        // than parent; a non-null parent still supplies the root's layout params.
        View view = inflater.inflate(LayoutIds.fragment_container_toolbar, parent, false);

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The view is attached before
            // bind runs, so a bind failure leaves it inside parent.
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
