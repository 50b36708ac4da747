/*
 * Inflates or binds the toolbar_layout tree and exposes its title, subtitle, content frame and
 * Toolbar. inflate always finishes by calling bind, which checks that all four children exist
 * before building the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView titleView;
    public final TextView subtitleView;
    public final FrameLayout contentFrame;
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(ConstraintLayout root, TextView titleView, TextView subtitleView,
            FrameLayout contentFrame, Toolbar toolbar) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a detached view: the root gets no parent and no layout params derived from a
     * parent.
     */
    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root itself. Attaching,
        // when requested, is done by addView, which throws NullPointerException if parent is null.
        View root = inflater.inflate(LayoutIds.toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up title_view, subtitle_view, content_frame and toolbar in that order. id is updated
     * before each lookup, so the message names the first missing view; for example, it names
     * toolbar when only the Toolbar is absent.
     */
    public static ToolbarLayoutBinding bind(View root) {
        int id = ResourceIds2.title_view;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView != null) {
            id = ResourceIds2.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(root, id);
            if (subtitleView != null) {
                id = ResourceIds2.content_frame;
                FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
                if (contentFrame != null) {
                    id = ResourceIds2.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                    if (toolbar != null) {
                        // The root is cast only once every child has been found; a root of another
                        // type throws ClassCastException here.
                        return new ToolbarLayoutBinding((ConstraintLayout) root, titleView, subtitleView, contentFrame,
                                toolbar);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
