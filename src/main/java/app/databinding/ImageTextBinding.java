/*
 * Binds a ConstraintLayout row with an image and three TextViews. inflate creates the image_text
 * layout, and bind looks up the four children in order, returning a holder only when all are
 * present and otherwise throwing with the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    private ImageTextBinding(ConstraintLayout root,
                              ImageView image,
                              TextView primaryText,
                              TextView secondaryText,
                              TextView tertiaryText) {
        this.rootView = root;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    public static ImageTextBinding bind(View view) {
        int id;

        // If the image is missing, break leaves with id still set to image_text_image, so the
        // message names it and no text lookup runs.
        noView: {
            id = ResourceIds2.image_text_image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) break noView;

            // Uses the id primary_text, without the image_text_ prefix of the other ids;
            // ProfileHeaderBinding2 looks up the same id.
            id = ResourceIds2.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(view, id);
            if (primaryText == null) break noView;

            id = ResourceIds2.image_text_secondary;
            TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText == null) break noView;

            id = ResourceIds2.image_text_tertiary;
            TextView tertiaryText = ViewBindings.findChildViewById(view, id);
            if (tertiaryText == null) break noView;

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ImageTextBinding((ConstraintLayout) view, image, primaryText, secondaryText, tertiaryText);
        }
        // Reached when a required child view is missing.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView gives layout params from
        // parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.image_text, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
