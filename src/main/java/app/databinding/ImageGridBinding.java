/*
 * Binds a four-image grid layout whose root is a ConstraintLayout. bind finds the corner
 * ImageViews by ID in a fixed order and returns a binding only when all four exist; otherwise it
 * throws and names the first missing ID. There is no inflate factory here, so callers must inflate
 * the layout themselves first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ImageGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomLeft;

    @NonNull
    public final ImageView bottomRight;

    @NonNull
    public final ImageView topLeft;

    @NonNull
    public final ImageView topRight;

    private ImageGridBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomLeft,
            @NonNull ImageView bottomRight,
            @NonNull ImageView topLeft,
            @NonNull ImageView topRight
    ) {
        this.rootView = rootView;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topLeft = topLeft;
        this.topRight = topRight;
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View view) {
        // Lookup order is bottomLeft, bottomRight, topLeft, topRight; if two are missing, the
        // error names the earlier one.
        int viewId = ViewIds.bottomLeft;
        missingId: {
            final ImageView bottomLeft = ViewBindings.findChildViewById(view, viewId);
            if (bottomLeft == null) {
                break missingId;
            }
            viewId = ViewIds.bottomRight;
            final ImageView bottomRight = ViewBindings.findChildViewById(view, viewId);
            if (bottomRight == null) {
                break missingId;
            }
            viewId = ViewIds.topLeft;
            final ImageView topLeft = ViewBindings.findChildViewById(view, viewId);
            if (topLeft == null) {
                break missingId;
            }
            viewId = ViewIds.topRight;
            final ImageView topRight = ViewBindings.findChildViewById(view, viewId);
            if (topRight == null) {
                break missingId;
            }
            // Every reference passed here was checked for null above, so the binding's fields are
            // never null.
            return new ImageGridBinding(
                    (ConstraintLayout) view,
                    bottomLeft,
                    bottomRight,
                    topLeft,
                    topRight
            );
        }
        // Reached only via break, with viewId still set to the ID that failed.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
