/*
 * Binds a comment row to a CommentViewModel, showing the author's name, an avatar image, the
 * message text and a time label. Two LiveData values from the model are observed: tint color in
 * slot 0 and time text in slot 1. A change in either reaches onFieldChange, which sets a dirty bit
 * so executeBindings refreshes only the views that depend on it. Setting a new model or calling
 * invalidateAll recomputes everything. The dirty flags are read and cleared under a lock on this,
 * so updates that arrive mid-pass are kept for the next pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;
import androidx.lifecycle.LiveData;

import app.feedback.comments.CommentViewModel;
import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.networking.models.services.FeedbackComment;
import de.elridor.networking.models.services.FeedbackCommentUser;
import de.elridor.networking.models.services.ServiceStoryUserImage;
import de.elridor.networking.models.services.ServiceStoryUserImageContent;
import ui.common.ImageBindings;
import app.resources.ResourceIds2;

public class CommentItemBinding3 extends ChatMessageBinding {

    /**
     * Views looked up by id rather than by binding tag, placed in slots 5 to 9. Slots 0 to 4 come
     * from tags in the layout.
     */
    private static final SparseIntArray sViewIndices;

    static {
        sViewIndices = new SparseIntArray();
        sViewIndices.put(ResourceIds2.comment_info_text, 5);
        sViewIndices.put(ResourceIds2.comment_image, 6);
        sViewIndices.put(ResourceIds2.comment_edit_text, 7);
        sViewIndices.put(ResourceIds2.comment_action_button, 8);
        sViewIndices.put(ResourceIds2.comment_progress, 9);
    }

    // Dirty bits: 1 tint color, 2 time text, 4 item model, 8 everything.
    private long mDirtyFlags = -1L;

    public CommentItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Ten slots in total. The constructor passes them to the parent in the order it expects,
        // with slot 0 as the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIndices));
    }

    private CommentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] argBindings) {
        super(bindingComponent, root, 2
                , (ConstraintLayout) argBindings[0]
                , (EmojiEditText) argBindings[7]
                , (EmojiTextView) argBindings[4]
                , (ImageView) argBindings[6]
                , (ImageButton) argBindings[8]
                , (CircleImageView) argBindings[1]
                , (TextView) argBindings[3]
                , (TextView) argBindings[2]
                , (TextView) argBindings[5]
                , (ProgressBar) argBindings[9]
        );
        // Only the tag-found views have their tags cleared; the five id-found views in slots 5 to
        // 9 are left as they are.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.avatar.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeTintColor(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        // Only fieldId 0 sets the tint bit and reports a change. Any other id returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {

                this.mDirtyFlags |= 0x1L;

                return true;
            }

        } else {
            return false;
        }
    }

    private boolean onChangeTimeText(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                this.mDirtyFlags |= 0x2L;

                return true;
            }

        } else {
            return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts. Any other id returns false, so the
        // caller can tell the variable was not set.
        if (1 == variableId) {
            setItemModel((CommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(CommentViewModel itemModel) {

        this.itemModel = itemModel;

        synchronized (this) {
            // Bit 0x4 falls inside every mask that executeBindings tests, so a new model refreshes
            // all bound views and re-registers both LiveData slots.
            this.mDirtyFlags |= 0x4L;

        }
        notifyPropertyChanged(1);

        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {

            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the ones passed to updateLiveDataRegistration in
        // executeBindings: 0 for tint color and 1 for time text.
        switch (localFieldId) {
            case 0:
                return onChangeTintColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeTimeText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CommentViewModel itemModel = this.itemModel;
        Drawable androidxDatabindingViewDataBindingSafeUnboxTintColorGetValue = null;
        String nameTextGetFullName = null;
        String imageUrl = null;
        String timeTextLiveDataValue = null;
        String messageTextLiveDataValue = null;

        // Mask 0xd covers tint, model and full refresh; 0xc covers model and full refresh; 0xe
        // covers time, model and full refresh. For example, if only the tint LiveData changes, the
        // flags are 0x1. Only 0xd matches, so the avatar is reloaded with the current URL, name
        // and tint, while the message, name and time text are not touched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Drawable> tintColor = null;
                FeedbackComment comment = null;
                // A null model leaves every value null. The registrations are still updated with
                // null, and the views are then given null text and a null image URL.
                if (itemModel != null) {
                    tintColor = itemModel.getTintColor();
                    comment = itemModel.getComment();
                }
                // Registering here, and not only when the model is set, keeps slot 0 pointing at
                // the tint LiveData of whichever model is current.
                updateLiveDataRegistration(0, tintColor);
                // The drawable is read now. Later changes arrive through onChangeTintColor and
                // trigger another pass.
                androidxDatabindingViewDataBindingSafeUnboxTintColorGetValue = tintColor != null ? tintColor.getValue() : null;

                FeedbackCommentUser commentGetAuthor = null;
                // Each step from comment to author to profile image to preview is null-checked.
                // Any missing link leaves the image URL null, and a missing author also leaves the
                // name null.
                if (comment != null) {
                    commentGetAuthor = comment.getAuthor();
                }
                ServiceStoryUserImage authorGetProfileImage = null;
                if (commentGetAuthor != null) {
                    authorGetProfileImage = commentGetAuthor.getProfileImage();
                    nameTextGetFullName = commentGetAuthor.getFullName();
                }
                ServiceStoryUserImageContent authorProfileImagePreview = null;
                if (authorGetProfileImage != null) {
                    authorProfileImagePreview = authorGetProfileImage.getPreview();
                }
                if (authorProfileImagePreview != null) {
                    imageUrl = authorProfileImagePreview.getUrl();
                }
                // The message is read only on a model change or a full refresh, matching the 0xc
                // test that writes it below.
                if ((dirtyFlags & 0xcL) != 0 && comment != null) {
                    messageTextLiveDataValue = comment.getMessage();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> timeText = null;
                if (itemModel != null) {
                    timeText = itemModel.getTimeText();
                }
                updateLiveDataRegistration(1, timeText);
                timeTextLiveDataValue = timeText != null ? timeText.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageTextLiveDataValue);
            // The name is computed inside the 0xd block. Every bit in 0xc is also in 0xd, so
            // whenever this line runs the name has already been computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextGetFullName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindings.loadCachedImage(this.avatar, imageUrl, nameTextGetFullName, androidxDatabindingViewDataBindingSafeUnboxTintColorGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Reached for a time change alone (0x2) as well as for a model change or full refresh.
            // In the time-only case it is the only view written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextLiveDataValue);
        }
    }
}
