/*
 * Declares the abstract data-binding view holder for the service_post_list_item layout. It keeps
 * final references to that layout's views, a protected CommentViewModel slot and static inflate
 * helpers. A concrete subclass, created through ViewDataBinding.inflateInternal, passes the view
 * instances to the constructor and implements setViewModel. The view fields can be used as soon as
 * inflate returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import app.complaint.CommentViewModel;
import app.resources.LayoutIds;
import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.gallery.ImageGalleryView;

public abstract class CommentItemBinding extends ViewDataBinding {
    public final ImageView sourceImage;

    public final EmojiTextView emojiText;

    public final CircleImageView avatarImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView countText;

    public final LinearLayout actionsLayout;

    public final TextView authorText;

    public final View dividerView;

    public final TextView tagText;

    public final EmojiEditText emojiInput;

    public final RelativeLayout rootLayout;

    public final ImageButton closeButton;

    public final ImageGalleryView galleryView;

    public final TextView counterText;

    public final CircleImageView badgeImage;

    public final TextView footerText;

    public final TextView statusText;

    public final TextView hintText;

    public final TextView extraText;

    /**
     * Stores each view reference exactly once. Because the fields are final, a binding instance
     * stays tied to the one view tree it was built from. localFieldCount goes straight to
     * ViewDataBinding, which sizes its table of observed-field listeners from it.
     */
    protected CommentItemBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final ImageView sourceImage, final EmojiTextView emojiText, final CircleImageView avatarImage,
            final TextView titleText, final TextView subtitleText, final TextView dateText, final TextView countText,
            final LinearLayout actionsLayout, final TextView authorText, final View dividerView, final TextView tagText,
            final EmojiEditText emojiInput, final RelativeLayout rootLayout, final ImageButton closeButton,
            final ImageGalleryView galleryView, final TextView counterText, final CircleImageView badgeImage,
            final TextView footerText, final TextView statusText, final TextView hintText, final TextView extraText) {
        super(bindingComponent, root, localFieldCount);
        this.sourceImage = sourceImage;
        this.emojiText = emojiText;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.actionsLayout = actionsLayout;
        this.authorText = authorText;
        this.dividerView = dividerView;
        this.tagText = tagText;
        this.emojiInput = emojiInput;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.galleryView = galleryView;
        this.counterText = counterText;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.extraText = extraText;
    }

    /**
     * Starts as null, and only subclass code can assign it, so nothing is bound until a model is
     * supplied.
     */
    protected CommentViewModel viewModel;

    public abstract void setViewModel(CommentViewModel viewModel);

    /**
     * Passes the default binding component to the four-argument overload.
     */
    public static CommentItemBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns whatever component was installed globally,
        // and that may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates service_post_list_item through the data-binding runtime and casts the result. That
     * layout must therefore map to a subclass of this class, or the cast throws
     * ClassCastException. attachToRoot follows LayoutInflater rules: with true the inflated view
     * is added to root.
     */
    public static CommentItemBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToRoot, final Object bindingComponent) {
        return (CommentItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.service_post_list_item, root, attachToRoot,
                bindingComponent);
    }

}
