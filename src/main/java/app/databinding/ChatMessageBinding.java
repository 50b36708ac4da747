/*
 * Declares the data-binding class for the item_feedback_comment layout. It holds the ten child
 * views passed to its constructor and a CommentViewModel slot, and a concrete subclass must
 * implement setItemModel. Callers get an instance through inflate, which inflates the layout
 * through ViewDataBinding, casts the result, and returns it ready for setItemModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.feedback.comments.CommentViewModel;
import app.resources.LayoutIds;

public abstract class ChatMessageBinding extends ViewDataBinding {
    /**
     * Protected, so subclasses and classes in this package can store and read the model handed to
     * setItemModel.
     */
    protected CommentViewModel itemModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EmojiEditText messageInput;
    @NonNull
    public final EmojiTextView messageText;
    @NonNull public final ImageView attachmentIcon;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView timeText, nameText, countText;
    @NonNull public final ProgressBar progressBar;

    protected ChatMessageBinding(
            Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayoutArg,
            EmojiEditText messageInputArg, EmojiTextView messageTextArg,
            ImageView messageImageArg, ImageButton actionButtonArg,
            CircleImageView avatarArg, TextView timeTextArg, TextView nameTextArg,
            TextView senderNameTextArg, ProgressBar progressBarArg) {
        // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding. The views
        // are then stored in parameter order, with messageImageArg landing in attachmentIcon and
        // senderNameTextArg in countText.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayoutArg;
        this.messageInput = messageInputArg;
        this.messageText = messageTextArg;
        this.attachmentIcon = messageImageArg;
        this.actionButton = actionButtonArg;
        this.avatar = avatarArg;
        this.timeText = timeTextArg;
        this.nameText = nameTextArg;
        this.countText = senderNameTextArg;
        this.progressBar = progressBarArg;
    }

    /**
     * Convenience overload that delegates to the four-argument inflate with the default component.
     */
    public static ChatMessageBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever was last passed to
        // setDefaultComponent, or null if nothing was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChatMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // The cast needs the binding that inflateInternal creates for item_feedback_comment to be
        // a subclass of this class; otherwise it throws ClassCastException. component is handed
        // through to that binding.
        return (ChatMessageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_feedback_comment, root, attachToRoot, component);
    }

    /**
     * Abstract, so each subclass decides how the model is kept and when the bound views refresh; a
     * null model is allowed.
     */
    public abstract void setItemModel(@Nullable CommentViewModel itemModel);
}
