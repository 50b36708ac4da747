/*
 * Holds direct references to the child views of an emoji list item. bind looks up each required
 * child by resource id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws and names the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import app.resources.ResourceIds2;

public final class EmojiItemBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout mRootView;
    public final EmojiTextView mPrimaryEmoji;
    public final EmojiEditText mEmojiInput;
    public final ConstraintLayout mContentLayout;
    public final ImageView mAvatarImage;
    public final ImageButton mActionButton;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    public final ImageView mBadgeImage;
    public final ProgressBar mProgressBar;

    private EmojiItemBinding(
            ConstraintLayout rootView,
            EmojiTextView primaryEmoji,
            EmojiEditText emojiInput,
            ConstraintLayout contentLayout,
            ImageView avatarImage,
            ImageButton actionButton,
            TextView titleText,
            TextView subtitleText,
            ImageView badgeImage,
            ProgressBar progressBar) {
        this.mRootView = rootView;
        this.mPrimaryEmoji = primaryEmoji;
        this.mEmojiInput = emojiInput;
        this.mContentLayout = contentLayout;
        this.mAvatarImage = avatarImage;
        this.mActionButton = actionButton;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
        this.mBadgeImage = badgeImage;
        this.mProgressBar = progressBar;
    }

    /**
     * root is cast to ConstraintLayout without a check, so any other root type throws
     * ClassCastException. The lookups stop at the first missing child.
     */
    public static EmojiItemBinding bind(View root) {
        // id always holds the id of the lookup just tried, so after a failed lookup it names the
        // missing view for the exception message.
        int id = ResourceIds2.primaryEmoji;
        EmojiTextView primaryEmoji = (EmojiTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (primaryEmoji != null) {
            id = ResourceIds2.emojiInput;
            EmojiEditText emojiInput = (EmojiEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (emojiInput != null) {
                // The root view doubles as the content layout
                ConstraintLayout contentLayout = (ConstraintLayout) root;
                id = ResourceIds2.avatarImage;
                ImageView avatarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (avatarImage != null) {
                    id = ResourceIds2.actionButton;
                    ImageButton actionButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (actionButton != null) {
                        id = ResourceIds2.itemTitleText;
                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (titleText != null) {
                            id = ResourceIds2.itemSubtitleText;
                            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (subtitleText != null) {
                                id = ResourceIds2.badgeImage;
                                ImageView badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (badgeImage != null) {
                                    id = ResourceIds2.progressBar;
                                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (progressBar != null) {
                                        // The arguments follow the constructor's parameter order,
                                        // and contentLayout fills both the root position and the
                                        // content-layout position.
                                        return new EmojiItemBinding(contentLayout, primaryEmoji, emojiInput, contentLayout, avatarImage, actionButton, titleText, subtitleText, badgeImage, progressBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the stored id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.mRootView;
    }
}
