/*
 * Wraps an inflated item view whose root is a ConstraintLayout and exposes five required children
 * as final fields. bind looks up each child by id in a fixed order, and only when all five are
 * found does it cast the root and call the private constructor. Otherwise it throws a
 * NullPointerException naming the first missing id. getRoot hands back the same view bind
 * received.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds2;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView familyIcon;
    @NonNull
    public final ImageView bellIcon;
    @NonNull
    public final CircleImageView avatar;
    /**
     * Both are TextViews, so swapping them in bind's constructor call would still compile; bind
     * passes the avatar_item_title_text lookup first and the label_text lookup second.
     */
    @NonNull
    public final TextView titleText, subtitleText;

    private AvatarItemBinding(@NonNull ConstraintLayout rootArg, @NonNull ImageView familyIcon,
                             @NonNull ImageView bellIcon, @NonNull CircleImageView avatarArg,
                             @NonNull TextView nameText, @NonNull TextView hsrvCount) {
        this.root = rootArg;
        this.familyIcon = familyIcon;
        this.bellIcon = bellIcon;
        this.avatar = avatarArg;
        this.titleText = nameText;
        this.subtitleText = hsrvCount;
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when the chain stops it still holds the id that
        // failed; with the bell icon missing, for example, the message names
        // avatar_item_bell_icon.
        int id = ResourceIds2.avatar_item_family_icon;
        ImageView familyIcon = ViewBindings.findChildViewById(view, id);
        if (familyIcon != null) {
            id = ResourceIds2.avatar_item_bell_icon;
            ImageView bellIcon = ViewBindings.findChildViewById(view, id);
            if (bellIcon != null) {
                id = ResourceIds2.avatar_item_avatar;
                CircleImageView avatar = ViewBindings.findChildViewById(view, id);
                if (avatar != null) {
                    id = ResourceIds2.avatar_item_title_text;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        // This is the same id constant that SettingsSwitchBinding uses for its
                        // labelText.
                        id = ResourceIds2.label_text;
                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            // The root is cast only after every lookup has passed, so a root of
                            // another class throws ClassCastException here.
                            return new AvatarItemBinding((ConstraintLayout) view, familyIcon, bellIcon, avatar, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
