/*
 * Binds a toolbar screen layout: a ConstraintLayout root containing a content FrameLayout, a
 * Toolbar and three text views. The inflate overloads build the tree from LayoutIds.toolbar_screen
 * and pass it to bind. bind looks up the five children in order and either returns a complete
 * binding or throws with the first missing ID. The fields give direct access to the toolbar and
 * the content container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ToolbarScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final TextView crumbRootView;

    @NonNull
    public final TextView crumbView;

    @NonNull
    public final TextView homeView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order puts toolbar second, ahead of the text views, while fields are assigned by
     * name. bind calls this in the same order.
     */
    private ToolbarScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentView,
            @NonNull Toolbar toolbar,
            @NonNull TextView crumbRootView,
            @NonNull TextView crumbView,
            @NonNull TextView homeView
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.crumbRootView = crumbRootView;
        this.crumbView = crumbView;
        this.homeView = homeView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View view) {
        // The lookup order is contentView, toolbar, crumbRootView, crumbView, homeView; viewId
        // tracks the current step for the error path.
        int viewId = ViewIds.contentView;
        missingId: {
            final FrameLayout contentView = ViewBindings.findChildViewById(view, viewId);
            if (contentView == null) {
                break missingId;
            }
            viewId = ViewIds.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
            if (toolbar == null) {
                break missingId;
            }
            viewId = ViewIds.crumbRootView;
            final TextView crumbRootView = ViewBindings.findChildViewById(view, viewId);
            if (crumbRootView == null) {
                break missingId;
            }
            viewId = ViewIds.crumbView;
            final TextView crumbView = ViewBindings.findChildViewById(view, viewId);
            if (crumbView == null) {
                break missingId;
            }
            viewId = ViewIds.homeView;
            final TextView homeView = ViewBindings.findChildViewById(view, viewId);
            if (homeView == null) {
                break missingId;
            }
            return new ToolbarScreenBinding(
                    (ConstraintLayout) view,
                    contentView,
                    toolbar,
                    crumbRootView,
                    crumbView,
                    homeView
            );
        }
        // Reached only after a break, with viewId naming the view that was absent.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, which suits a root that is set as an
        // activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflation never attaches the view directly; it is added to parent only when attachToRoot
        // is true, so parent must then be non-null.
        final View root = inflater.inflate(LayoutIds.toolbar_screen, parent, false);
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
