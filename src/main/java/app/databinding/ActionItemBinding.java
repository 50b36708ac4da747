/*
 * Wraps a layout whose root is a ConstraintLayout and holds typed references to its five required
 * child views. inflate builds the view tree from LayoutIds.action_item and passes the root to
 * bind. bind looks up each child by ID in a fixed order and either returns a fully populated
 * binding or throws. The binding holds no state beyond these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton declineCall;

    @NonNull
    public final ImageButton answerCall;

    @NonNull
    public final ImageView leadingImage;

    @NonNull
    public final TextView callerName;

    @NonNull
    public final CircleImageView profilePhoto;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the fields can be null.
     */
    private ActionItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton declineCall,
            @NonNull ImageButton answerCall,
            @NonNull ImageView leadingImage,
            @NonNull TextView callerName,
            @NonNull CircleImageView profilePhoto
    ) {
        this.rootView = rootView;
        this.declineCall = declineCall;
        this.answerCall = answerCall;
        this.leadingImage = leadingImage;
        this.callerName = callerName;
        this.profilePhoto = profilePhoto;
    }

    @NonNull
    public static ActionItemBinding bind(@NonNull View view) {
        // viewId always holds the ID currently being looked up, so a break leaves it naming the
        // missing view for the error message. declineCall is read from closeButton and answerCall
        // from favoriteButton.
        int viewId = ViewIds.closeButton;
        missingId: {
            final ImageButton declineCall = ViewBindings.findChildViewById(view, viewId);
            if (declineCall == null) {
                break missingId;
            }
            viewId = ViewIds.favoriteButton;
            final ImageButton answerCall = ViewBindings.findChildViewById(view, viewId);
            if (answerCall == null) {
                break missingId;
            }
            viewId = ViewIds.leadingImage;
            final ImageView leadingImage = ViewBindings.findChildViewById(view, viewId);
            if (leadingImage == null) {
                break missingId;
            }
            viewId = ViewIds.titleView;
            final TextView callerName = ViewBindings.findChildViewById(view, viewId);
            if (callerName == null) {
                break missingId;
            }
            viewId = ViewIds.trailingAvatar;
            final CircleImageView profilePhoto = ViewBindings.findChildViewById(view, viewId);
            if (profilePhoto == null) {
                break missingId;
            }
            // The cast requires the passed view to be the layout's ConstraintLayout root; any
            // other view type throws ClassCastException.
            return new ActionItemBinding(
                    (ConstraintLayout) view,
                    declineCall,
                    answerCall,
                    leadingImage,
                    callerName,
                    profilePhoto
            );
        }
        // Reached only through a break. A layout lacking titleView fails at the fourth lookup, and
        // the message carries that ID's resource name.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates with attachToRoot false so that the parent supplies only layout params, then
        // adds the view itself when asked. Passing attachToRoot true therefore requires a non-null
        // parent.
        final View root = inflater.inflate(LayoutIds.action_item, parent, false);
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
