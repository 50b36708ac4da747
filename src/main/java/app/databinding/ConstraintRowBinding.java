/*
 * Binds an already inflated row layout whose root is a ConstraintLayout. It looks up the root's
 * five child views by resource ID and exposes them as final fields. No inflate helper is offered,
 * so callers inflate the layout themselves and pass its root view to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRowBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView titleText;
    public final ConstraintLayout container;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView bodyText;

    private ConstraintRowBinding(ConstraintLayout root, TextView titleText, ConstraintLayout container,
            ImageView avatarImage, TextView nameText, TextView timeText, TextView bodyText) {
        this.root = root;
        this.titleText = titleText;
        this.container = container;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks the children in a fixed order and stops at the first one that is absent. id always
     * holds the ID currently being looked up, so the thrown message names exactly that view. For
     * example, if title_text and avatar_image are found but name_text is missing, the message ends
     * with the resource name of name_text.
     */
    public static ConstraintRowBinding bind(View root) {
        int id = ResourceIds2.title_text;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            // The root doubles as the container field. Because the cast happens here, a root that
            // is not a ConstraintLayout fails with ClassCastException, but only after title_text
            // has been found.
            ConstraintLayout container = (ConstraintLayout) root;
            id = ResourceIds2.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage != null) {
                id = ResourceIds2.name_text;
                TextView nameText = ViewBindings.findChildViewById(root, id);
                if (nameText != null) {
                    id = ResourceIds2.time_text;
                    TextView timeText = ViewBindings.findChildViewById(root, id);
                    if (timeText != null) {
                        id = ResourceIds2.body_text;
                        TextView bodyText = ViewBindings.findChildViewById(root, id);
                        if (bodyText != null) {
                            // container is passed twice because the same view serves both as the
                            // root returned by getRoot and as the public container field.
                            return new ConstraintRowBinding(container, titleText, container, avatarImage, nameText,
                                    timeText, bodyText);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
