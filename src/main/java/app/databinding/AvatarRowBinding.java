/*
 * Gives typed access to an avatar row laid out under a ConstraintLayout: a circular avatar, two
 * text views and a badge image. inflate builds the tree from LayoutIds.avatarRow and passes it to
 * bind. bind resolves the four children in order and throws, naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final ImageView badge;

    private AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
            @NonNull TextView nameText, @NonNull TextView bioText, @NonNull ImageView badge) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.bioText = bioText;
        this.badge = badge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only for layout parameters, and attaching waits for the flag
        // check. A true flag with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.avatarRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run avatar, name, bio, badge. id always holds the ID of the lookup in progress,
        // so a break reports exactly that one.
        missingId: {
            id = ResourceIds2.avatarRowAvatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds2.avatarRowName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds2.avatarRowBio;
            TextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            id = ResourceIds2.avatarRowBadge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new AvatarRowBinding((ConstraintLayout) rootView, avatar, nameText, bioText,
                    badge);
        }
        // Example: if the avatar and name are present but no view has avatarRowBio, the message
        // names the avatarRowBio resource and the badge is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
