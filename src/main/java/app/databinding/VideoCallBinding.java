/*
 * Binds a video call screen with a ConstraintLayout root: call control buttons, a bottom
 * container, caller name and status text, a profile image and two VideoTextureViews. inflate
 * builds the tree from LayoutIds.video_call and hands the root to bind. bind checks eleven
 * children in a fixed order and returns a binding only when every one is found; otherwise it
 * throws with the first missing ID's name. The binding keeps no state beyond these final view
 * references.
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

import com.twilio.video.VideoTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class VideoCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final ImageButton cancelCallButton;

    @NonNull
    public final ImageButton flipCameraButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageButton microphoneButton;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final VideoTextureView remoteTexture;

    @NonNull
    public final ImageButton speakerButton;

    @NonNull
    public final TextView status;

    @NonNull
    public final VideoTextureView topContainer;

    /**
     * Private and called only by bind after all eleven lookups succeed, so no field of a returned
     * binding is null.
     */
    private VideoCallBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton cancelCallButton,
            @NonNull ImageButton flipCameraButton,
            @NonNull ImageButton microphoneButton,
            @NonNull ConstraintLayout bottomContainer,
            @NonNull ImageView imageView,
            @NonNull TextView nameLabel,
            @NonNull CircleImageView profileImage,
            @NonNull VideoTextureView remoteTexture,
            @NonNull ImageButton speakerButton,
            @NonNull TextView status,
            @NonNull VideoTextureView topContainer
    ) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.cancelCallButton = cancelCallButton;
        this.flipCameraButton = flipCameraButton;
        this.imageView = imageView;
        this.microphoneButton = microphoneButton;
        this.nameLabel = nameLabel;
        this.profileImage = profileImage;
        this.remoteTexture = remoteTexture;
        this.speakerButton = speakerButton;
        this.status = status;
        this.topContainer = topContainer;
    }

    @NonNull
    public static VideoCallBinding bind(@NonNull View view) {
        // viewId is reassigned before every lookup, so the break path reports exactly the ID that
        // failed, for example microphoneButton when it is the first absent view.
        int viewId = ViewIds.cancelCallButton;
        missingId: {
            final ImageButton cancelCallButton = ViewBindings.findChildViewById(view, viewId);
            if (cancelCallButton == null) {
                break missingId;
            }
            viewId = ViewIds.flipCameraButton;
            final ImageButton flipCameraButton = ViewBindings.findChildViewById(view, viewId);
            if (flipCameraButton == null) {
                break missingId;
            }
            viewId = ViewIds.microphoneButton;
            final ImageButton microphoneButton = ViewBindings.findChildViewById(view, viewId);
            if (microphoneButton == null) {
                break missingId;
            }
            viewId = ViewIds.bottomContainer;
            final ConstraintLayout bottomContainer = ViewBindings.findChildViewById(view, viewId);
            if (bottomContainer == null) {
                break missingId;
            }
            // Several fields read IDs under other names: imageView comes from leadingImage,
            // nameLabel from titleView and profileImage from trailingAvatar, the same IDs
            // ActionItemBinding reads.
            viewId = ViewIds.leadingImage;
            final ImageView imageView = ViewBindings.findChildViewById(view, viewId);
            if (imageView == null) {
                break missingId;
            }
            viewId = ViewIds.titleView;
            final TextView nameLabel = ViewBindings.findChildViewById(view, viewId);
            if (nameLabel == null) {
                break missingId;
            }
            viewId = ViewIds.trailingAvatar;
            final CircleImageView profileImage = ViewBindings.findChildViewById(view, viewId);
            if (profileImage == null) {
                break missingId;
            }
            viewId = ViewIds.remoteTexture;
            // Both remoteTexture and topContainer must be VideoTextureViews; a view of another
            // type under these IDs throws ClassCastException instead of breaking.
            final VideoTextureView remoteTexture = ViewBindings.findChildViewById(view, viewId);
            if (remoteTexture == null) {
                break missingId;
            }
            viewId = ViewIds.speakerButton;
            final ImageButton speakerButton = ViewBindings.findChildViewById(view, viewId);
            if (speakerButton == null) {
                break missingId;
            }
            viewId = ViewIds.status;
            final TextView status = ViewBindings.findChildViewById(view, viewId);
            if (status == null) {
                break missingId;
            }
            viewId = ViewIds.topContainer;
            final VideoTextureView topContainer = ViewBindings.findChildViewById(view, viewId);
            if (topContainer == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which places the buttons before
            // bottomContainer, unlike the field order.
            return new VideoCallBinding(
                    (ConstraintLayout) view,
                    cancelCallButton,
                    flipCameraButton,
                    microphoneButton,
                    bottomContainer,
                    imageView,
                    nameLabel,
                    profileImage,
                    remoteTexture,
                    speakerButton,
                    status,
                    topContainer
            );
        }
        // Builds the message from the resource name of the last assigned viewId; this code is
        // reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static VideoCallBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates detached and adds the root to parent afterwards only when attachToRoot is true;
        // that case requires a non-null parent.
        final View root = inflater.inflate(LayoutIds.video_call, parent, false);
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
