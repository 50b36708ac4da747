package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/**
 * Bindings for the toolbar container layout.
 */
public final class ToolbarContainerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout mRootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer,
            @NonNull Toolbar toolbar) {
        mRootView = rootView;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater Layout inflater.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout with an optional attachment to the parent view group.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether the inflated view should be attached to {@code parent}.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static ToolbarContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false so the root view itself comes back. A given
        // parent still supplies layout params.
        View root = inflater.inflate(LayoutIds.toolbar_container, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view.
     *
     * @param view Inflated root view.
     *
     * @return Binding instance referencing the provided view.
     */
    @NonNull
    public static ToolbarContainerBinding bind(@NonNull View view) {
        int id;
// id keeps the last lookup tried, so the error below names the first missing view.
missingId: {
            id = ResourceIds2.container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
            if(frameContainer == null) {
                break missingId;
            }

            id = ResourceIds2.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if(toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ToolbarContainerBinding((ConstraintLayout) view, frameContainer, toolbar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
