/*
 * Binds an already inflated profile header whose root is a ConstraintLayout. There is no inflate
 * method, so callers inflate the layout themselves and pass its root to bind. The root serves both
 * as the private content layout and as the public container field. Nine children are looked up by
 * id in order: six TextViews, a divider, an icon and a circular avatar image. The first missing
 * child ends binding with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding2 implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as container.
     */
    private final ConstraintLayout contentLayout;

    /**
     * Public alias for the root, taken from bind's argument instead of from a lookup.
     */
    public final ConstraintLayout container;
    public final TextView primaryText;
    public final View divider;
    public final TextView secondText;
    public final ImageView icon;
    public final TextView thirdText;
    public final TextView fourthText;
    public final CircleImageView avatar;
    public final TextView fifthText;
    public final TextView sixthText;

    private ProfileHeaderBinding2(ConstraintLayout root,
                                    ConstraintLayout container,
                                    TextView primaryText,
                                    View divider,
                                    TextView secondText,
                                    ImageView icon,
                                    TextView thirdText,
                                    TextView fourthText,
                                    CircleImageView avatar,
                                    TextView fifthText,
                                    TextView sixthText) {
        this.contentLayout = root;
        this.container = container;
        this.primaryText = primaryText;
        this.divider = divider;
        this.secondText = secondText;
        this.icon = icon;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.avatar = avatar;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    public ConstraintLayout getRoot() { return contentLayout; }

    public static ProfileHeaderBinding2 bind(View view) {
        int id;

        noView: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // at once. The container needs no null check because it is the view that was passed
            // in.
            ConstraintLayout container = (ConstraintLayout) view;

            // At the first failed lookup, id holds that lookup's id, so the exception below names
            // primary_text if this view is missing.
            id = ResourceIds2.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(view, id);
            if (primaryText == null) break noView;

            id = ResourceIds2.profile_header_divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) break noView;

            id = ResourceIds2.profile_header_second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) break noView;

            id = ResourceIds2.profile_header_icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break noView;

            id = ResourceIds2.profile_header_third_text;
            TextView thirdText = ViewBindings.findChildViewById(view, id);
            if (thirdText == null) break noView;

            id = ResourceIds2.profile_header_fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(view, id);
            if (fourthText == null) break noView;

            id = ResourceIds2.profile_header_avatar;
            // The avatar must be a CircleImageView; a plain ImageView with this id fails with
            // ClassCastException at this assignment rather than with the missing-view error.
            CircleImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) break noView;

            id = ResourceIds2.profile_header_fifth_text;
            TextView fifthText = ViewBindings.findChildViewById(view, id);
            if (fifthText == null) break noView;

            id = ResourceIds2.profile_header_sixth_text;
            TextView sixthText = ViewBindings.findChildViewById(view, id);
            if (sixthText == null) break noView;

            // view is cast again and passed as both root and container, so getRoot() and container
            // return the same layout.
            return new ProfileHeaderBinding2((ConstraintLayout) view, container, primaryText, divider, secondText, icon, thirdText, fourthText, avatar, fifthText, sixthText);
        }
        // Reached when a required child view is missing.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }
}
