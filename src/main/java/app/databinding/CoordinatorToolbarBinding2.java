/*
 * Binds a coordinator-layout screen that holds a toolbar, two text views and a content frame.
 * inflateInto inflates the layout and hands its root to bind. bind looks up each required child by
 * id and either returns a binding holding all of them or throws an exception naming the first one
 * it could not find. inflate is the shortcut for inflating with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class CoordinatorToolbarBinding2 implements ViewBinding {
    private final CoordinatorLayout rootLayout;

    public final FrameLayout contentFrame;
    public final Toolbar toolbar;
    public final TextView summaryText;
    /**
     * Filled from the view with the detail_text id.
     */
    public final TextView userProfileEdit;

    private CoordinatorToolbarBinding2(CoordinatorLayout rootLayout, FrameLayout contentFrame, Toolbar toolbar, TextView summaryText, TextView userProfileEdit) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.summaryText = summaryText;
        this.userProfileEdit = userProfileEdit;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in a fixed order and stop at the first null result. id is reassigned before
     * every lookup, so it keeps the id last tried. For example, if content_frame and
     * coordinator_toolbar are found but summary_text is not, the exception names summary_text. The
     * root view is cast to CoordinatorLayout, so a root of another type throws ClassCastException
     * once all four lookups succeed.
     */
    public static CoordinatorToolbarBinding2 bind(View view) {
        int id;
        id = ResourceIds2.content_frame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
        if (contentFrame != null) {
            id = ResourceIds2.coordinator_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = ResourceIds2.summary_text;
                TextView summaryText = ViewBindings.findChildViewById(view, id);
                if (summaryText != null) {
                    id = ResourceIds2.detail_text;
                    TextView userProfileEdit = ViewBindings.findChildViewById(view, id);
                    if (userProfileEdit != null) {
                        return new CoordinatorToolbarBinding2((CoordinatorLayout) view, contentFrame, toolbar, summaryText, userProfileEdit);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CoordinatorToolbarBinding2 inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout
     * parameters. Attaching happens through addView, and only when attachToParent is true. Calling
     * this with a null parent and attachToParent true throws at parent.addView.
     */
    public static CoordinatorToolbarBinding2 inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.coordinator_toolbar_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
