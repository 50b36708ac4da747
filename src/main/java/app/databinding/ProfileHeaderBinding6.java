/*
 * View binding for a header layout rooted at a ConstraintLayout, with two images and three text
 * views. bind is the only way to build it. It finds each child by id in a fixed order and returns
 * the binding, or throws a NullPointerException naming the first id that was not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds2;

public final class ProfileHeaderBinding6 implements ViewBinding {

    /**
     * Returned by getRoot. The cast in bind requires the root to be a ConstraintLayout, or it
     * throws ClassCastException.
     */
    private final ConstraintLayout mRootView;

    public final ImageView imageAvatar;
    public final ImageView imageBadge;
    public final TextView textName;
    public final TextView textTime;
    public final TextView textBody;

    private ProfileHeaderBinding6(ConstraintLayout rootView, ImageView imageAvatar,
            ImageView imageBadge, TextView textName, TextView textTime, TextView textBody) {
        mRootView = rootView;
        this.imageAvatar = imageAvatar;
        this.imageBadge = imageBadge;
        this.textName = textName;
        this.textTime = textTime;
        this.textBody = textBody;
    }

    @Override
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    public static ProfileHeaderBinding6 bind(View rootView) {
        // Updated before each lookup, so the error path reports exactly the id that failed. For
        // example, if the badge is absent, the avatar was found and the message names the badge
        // id.
        int id;
missingId: {
            id = ResourceIds2.header_avatar_image;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = ResourceIds2.header_badge_image;
            ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = ResourceIds2.header_name_text;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = ResourceIds2.header_time_text;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = ResourceIds2.header_body_text;
            TextView textBody = ViewBindings.findChildViewById(rootView, id);
            if (textBody == null) {
                break missingId;
            }

            // All five lookups have succeeded by this point, so every field of the binding is
            // non-null.
            return new ProfileHeaderBinding6((ConstraintLayout) rootView, imageAvatar, imageBadge,
                    textName, textTime, textBody);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
