/*
 * Binds one comment item layout to a CommentViewModel and keeps its views in step with fourteen
 * LiveData values it observes. A LiveData change, a new view model or invalidateAll sets bits in
 * dirtyFlags under the object lock and asks for a rebind. executeBindings then snapshots and
 * clears those bits, re-reads only the values whose bits are set, re-registers their observers and
 * pushes the results into the views. Clicks and edits in the input field come back through the
 * ClickHandler and TextChangeHandler callbacks and are forwarded to the view model. The input text
 * is also written back into the view model's comment text LiveData.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ui.common.ImageBindings;
import app.callback.ClickHandler;
import app.callback.TextChangeHandler;
import app.complaint.CommentViewModel;
import resources.Drawables;
import app.resources.Strings;
import app.resources.ViewIds;
import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.gallery.ImageGalleryView;
import de.elridor.networking.models.services.FeedbackComment;
import de.elridor.networking.models.services.FeedbackCommentUser;
import de.elridor.networking.models.services.IntegrationComplaint;
import de.elridor.networking.models.services.ServiceStoryUserImage;
import de.elridor.networking.models.services.ServiceStoryUserImageContent;

/**
 * Implements both handler listener interfaces so the listener objects built in the constructor can
 * call back into onClick and onTextChanged with the id each was created with.
 */
public class CommentItemBinding2 extends CommentItemBinding implements ClickHandler.Listener, TextChangeHandler.Listener {

    // Views that carry an id but no binding expression, mapped to their binding slot
    private static final SparseIntArray viewIdIndices;

    /**
     * The layout root taken from bindings[0]; the superclass does not hold it, and it is the view
     * that receives the root click listener.
     */
    private final ConstraintLayout rootLayout2;
    /**
     * Each listener carries the id that onClick or onTextChanged later receives: 3 here, 4 for
     * inputListener, 1 for the root, 2 for the badge and 5 for the close button. They are created
     * once and attached only on a full rebind.
     */
    private final View.OnClickListener actionClickListener;
    private final TextViewBindingAdapter.OnTextChanged inputListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    /**
     * Inverse half of the two-way binding on emojiInput: after each edit it copies the field's
     * text into the view model's comment text LiveData.
     */
    private InverseBindingListener commentTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(emojiInput);
            CommentViewModel viewModel = CommentItemBinding2.this.viewModel;
            // With no view model, or no comment text LiveData, the edit is dropped and nothing is
            // stored.
            boolean sdk = (viewModel != null);
            if (sdk) {
                MutableLiveData liveData = viewModel.getCommentText();
                boolean hasLiveData = (liveData != null);
                if (hasLiveData) {
                    // Setting the value fires slot 2, so the next pass sets emojiInput to the text
                    // it already holds.
                    liveData.setValue(textValue);
                }
            }
        }
    };
    // One bit per observed LiveData (0x1..0x2000), 0x4000 for the view model, 0x8000 for a full rebind
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the view tree and fills a 22-slot array with the tagged views and the
     * views listed in viewIdIndices.
     */
    public CommentItemBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, null, viewIdIndices));
    }

    private CommentItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // 14 is the number of observable slots, matching indices 0 to 13 used by
        // updateLiveDataRegistration and onFieldChange; each bindings index places one view into a
        // superclass field.
        super(component, view, 14, (ImageView) bindings[19], (EmojiTextView) bindings[14], (CircleImageView) bindings[12], (TextView) bindings[21], (TextView) bindings[13], (TextView) bindings[20], (TextView) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[7], (View) bindings[17], (TextView) bindings[5], (EmojiEditText) bindings[15], (RelativeLayout) bindings[11], (ImageButton) bindings[16], (ImageGalleryView) bindings[18], (TextView) bindings[8], (CircleImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4]);
        // The tags have served mapBindings in placing the views, so they are cleared once the
        // array is built.
        this.emojiText.setTag(null);
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.actionsLayout.setTag(null);
        this.authorText.setTag(null);
        this.dividerView.setTag(null);
        this.tagText.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.emojiInput.setTag(null);
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.counterText.setTag(null);
        this.badgeImage.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        this.extraText.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view.
        setRootTag(view);
        // The listeners must exist before invalidateAll, because the first pass attaches them.
        this.actionClickListener = new ClickHandler(this, 3);
        this.inputListener = new TextChangeHandler(this, 4);
        this.rootClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        this.thirdClickListener = new ClickHandler(this, 5);
        // Sets only the full-rebind bit, so the first executeBindings runs every block, including
        // the listener setup.
        invalidateAll();
    }

    static {
        // These four views get array slots 18 to 21 so they reach the superclass fields, but no
        // binding logic touches them.
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(ViewIds.gallery, 18);
        viewIdIndices.put(ViewIds.image, 19);
        viewIdIndices.put(ViewIds.label, 20);
        viewIdIndices.put(ViewIds.sublabel, 21);
    }

    /**
     * LiveData observers report field id 0; any other id leaves the flags alone and returns false,
     * so no rebind follows. Bit 0x2000 is matched by the 0xE000 mask, which reloads counterText
     * and its visibility.
     */
    private boolean onChangeCounterText(MutableLiveData<String> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is matched only by the 0xC080 mask, so just the divider visibility is recomputed
     * and applied.
     */
    private boolean onChangeDividerVisible(MutableLiveData<Boolean> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives the 0xC002 blocks, which reload the tag LiveData and set tagText.
     */
    private boolean onChangeTagText(MutableLiveData<Spanned> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the 0xC004 blocks, which reload the comment text and set it into emojiInput.
     */
    private boolean onChangeCommentText(MutableLiveData<String> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives the 0xC009 block, which reloads both status values and the badge image; the
     * status text is left alone because its mask is 0xC001.
     */
    private boolean onChangeStatusImageUrl(MutableLiveData<String> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 drives both the 0xC009 block and the 0xC001 status text step.
     */
    private boolean onChangeStatusLabel(MutableLiveData<String> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives the 0xC020 block, which re-reads the placeholder and the author chain and
     * reloads the avatar image.
     */
    private boolean onChangeAvatarPlaceholder(MutableLiveData<Drawable> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 drives the 0xD000 blocks for authorText's text and visibility.
     */
    private boolean onChangeAuthorText(MutableLiveData<Spanned> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 drives the 0xC200 blocks for hintText's text and visibility.
     */
    private boolean onChangeHintText(MutableLiveData<Spanned> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives the 0xC010 blocks that set extraText's background.
     */
    private boolean onChangeExtraBackground(MutableLiveData<Integer> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 drives the 0xC100 blocks that set extraText's text.
     */
    private boolean onChangeExtraText(MutableLiveData<String> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 drives the 0xC400 blocks that set extraText's color.
     */
    private boolean onChangeExtraTextColor(MutableLiveData<Integer> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 drives the 0xC040 blocks that set footerText.
     */
    private boolean onChangeDetailText(MutableLiveData<String> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 drives the 0xC800 blocks that set countText.
     */
    private boolean onChangeCountText(MutableLiveData<String> liveData, int idx) {
        boolean validIndex = (idx == 0);
        if (validIndex) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean sdk = true;
        if (1 == variableId) {
            this.setViewModel((CommentViewModel) variable);
        } else {
            sdk = false;
        }
        return sdk;
    }

    @Override
    public void setViewModel(CommentViewModel viewModel) {
        // The field is written before the bit is set, so a pass that sees 0x4000 reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4000 is part of every mask below, so every value is re-read and every LiveData
            // slot re-registered. Listeners are not re-attached, since that needs 0x8000.
            dirtyFlags |= 0x4000L;
        }
        this.notifyPropertyChanged(1);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits and get their own pass instead of being lost.
        long prevFlags;
        synchronized (this) {
            prevFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CommentViewModel viewModel = this.viewModel;
        String counterTextValue;
        int backgroundRes;
        String fullName;
        String detailTextValue;
        CharSequence hintTextValue;
        int hintTextVisibility;
        int counterTextVisibility;
        int inputVisibility;
        int actionButtonVisibility;
        int tagVisibility;
        String message;
        int rootVisibility;
        String extraTextValue;
        int hintTextColorResId;
        String countTextValue;
        String statusImageUrl;
        Spanned tagLabelValue;
        String complaintShortId;
        Drawable avatarPlaceholder;
        boolean hasStatusLabel;
        String avatarResUrl;
        String statusLabel;
        int authorTextVisibility;
        CharSequence authorTextValue;
        int dividerVisibility;
        // The bits above 0xFFFF are set below only on the local copy, so this test is the whole
        // gate. With none of the sixteen low bits set, every value takes the defaults in the else
        // branch and no apply step further down fires.
        if ((prevFlags & 0xFFFFL) != 0L) {
            // Label and image URL are read together, so a change to either (0x1 or 0x8)
            // re-registers slots 0 and 3 and refreshes the badge image, which uses both.
            if ((prevFlags & 0xC009L) != 0L) {
                LiveData<String> complaintStatusLabel;
                LiveData<String> complaintStatusImageUrl;
                if (viewModel != null) {
                    complaintStatusLabel = viewModel.getStatusLabel();
                    complaintStatusImageUrl = viewModel.getStatusImageUrl();
                } else {
                    complaintStatusLabel = null;
                    complaintStatusImageUrl = null;
                }
                // updateLiveDataRegistration observes the given LiveData in that slot, replacing
                // one registered for a different LiveData, and detaches it on null; this is how a
                // new view model's LiveData become observed.
                updateLiveDataRegistration(0, complaintStatusLabel);
                updateLiveDataRegistration(3, complaintStatusImageUrl);
                if (complaintStatusLabel != null) {
                    statusLabel = complaintStatusLabel.getValue();
                } else {
                    statusLabel = null;
                }
                statusImageUrl = complaintStatusImageUrl != null ? complaintStatusImageUrl.getValue() : null;
                // hasStatusLabel is worked out only when the label or the view model changed
                // (0xC001); an image URL change alone leaves it false, and the status text step
                // below uses the same mask, so it is not touched then.
                long statusFlags = prevFlags & 0xC001L;
                if (statusFlags != 0L) {
                    hasStatusLabel = statusLabel != null;
                    // The high bits written into prevFlags here and below only record which branch
                    // this pass took; they never reach dirtyFlags.
                    prevFlags |= hasStatusLabel ? 0x20000000L : 0x10000000L;
                } else {
                    hasStatusLabel = false;
                }
            } else {
                hasStatusLabel = false;
                statusLabel = null;
                statusImageUrl = null;
            }
            if ((prevFlags & 0xC002L) != 0L) {
                LiveData<Spanned> complaintTagLabel;
                if (viewModel != null) {
                    complaintTagLabel = viewModel.getTagText();
                } else {
                    complaintTagLabel = null;
                }
                updateLiveDataRegistration(1, complaintTagLabel);
                if (complaintTagLabel != null) {
                    tagLabelValue = complaintTagLabel.getValue();
                } else {
                    tagLabelValue = null;
                }
            } else {
                tagLabelValue = null;
            }
            // These three come from plain view-model getters, not LiveData, so they are re-read
            // only on a new view model or a full rebind.
            if ((prevFlags & 0xC000L) != 0L) {
                boolean isInputShown;
                boolean isActionsShown;
                boolean isTagShown;
                if (viewModel != null) {
                    isInputShown = viewModel.isInputVisible();
                    isActionsShown = viewModel.isActionsVisible();
                    isTagShown = viewModel.isTagVisible();
                } else {
                    isInputShown = false;
                    isActionsShown = false;
                    isTagShown = false;
                }
                prevFlags |= isInputShown ? 0x80000L : 0x40000L;
                prevFlags |= isActionsShown ? 0x80000000L : 0x40000000L;
                prevFlags |= isTagShown ? 0x2000000L : 0x1000000L;
                // 0 and 8 are View.VISIBLE and View.GONE, so a false getter hides the view and
                // leaves no space.
                inputVisibility = isInputShown ? 0 : 8;
                actionButtonVisibility = isActionsShown ? 0 : 8;
                tagVisibility = isTagShown ? 0 : 8;
            } else {
                inputVisibility = 0;
                actionButtonVisibility = 0;
                tagVisibility = 0;
            }
            if ((prevFlags & 0xC004L) != 0L) {
                LiveData<String> complaintCommentText;
                if (viewModel != null) {
                    complaintCommentText = viewModel.getCommentText();
                } else {
                    complaintCommentText = null;
                }
                updateLiveDataRegistration(2, complaintCommentText);
                if (complaintCommentText != null) {
                    // The comment text's value is held in complaintShortId, and that is what the
                    // input field receives.
                    complaintShortId = complaintCommentText.getValue();
                } else {
                    complaintShortId = null;
                }
            } else {
                complaintShortId = null;
            }
            if ((prevFlags & 0xC010L) != 0L) {
                LiveData<Integer> extraBackgroundResource;
                if (viewModel != null) {
                    extraBackgroundResource = viewModel.getExtraBackground();
                } else {
                    extraBackgroundResource = null;
                }
                updateLiveDataRegistration(4, extraBackgroundResource);
                // safeUnbox turns a null Integer into 0, so a missing LiveData or value gives
                // background 0.
                backgroundRes = ViewDataBinding.safeUnbox(extraBackgroundResource != null ? extraBackgroundResource.getValue() : null);
            } else {
                backgroundRes = 0;
            }
            // Reads the placeholder LiveData (slot 5), then walks complaint, new comment, author,
            // profile image, preview and URL; a null at any link yields null for everything after
            // it. The complaint chain is made of plain getters, so changes in it are seen only
            // when this block runs.
            if ((prevFlags & 0xC020L) != 0L) {
                LiveData<Drawable> statusAvatarDrawable;
                IntegrationComplaint complaint;
                if (viewModel != null) {
                    statusAvatarDrawable = viewModel.getAvatarPlaceholder();
                    complaint = viewModel.getComplaint();
                } else {
                    statusAvatarDrawable = null;
                    complaint = null;
                }
                updateLiveDataRegistration(5, statusAvatarDrawable);
                avatarPlaceholder = statusAvatarDrawable != null ? statusAvatarDrawable.getValue() : null;
                FeedbackComment integrationNewComment;
                if (complaint != null) {
                    integrationNewComment = complaint.getNewComment();
                } else {
                    integrationNewComment = null;
                }
                // Message and root visibility are computed only on a new view model or a full
                // rebind; when only the placeholder changed (0x20) they keep defaults, which are
                // never applied because their apply step uses the same 0xC000 mask.
                if ((prevFlags & 0xC000L) != 0L) {
                    boolean complaintHasNewComment = integrationNewComment != null;
                    prevFlags |= complaintHasNewComment ? 0x800000L : 0x400000L;
                    if (integrationNewComment != null) {
                        message = integrationNewComment.getMessage();
                    } else {
                        message = null;
                    }
                    // rootLayout shows only when the complaint has a new comment: getNewComment()
                    // returning null gives 8, so the layout is gone.
                    rootVisibility = complaintHasNewComment ? 0 : 8;
                } else {
                    message = null;
                    rootVisibility = 0;
                }
                FeedbackCommentUser complaintAuthor;
                if (integrationNewComment != null) {
                    complaintAuthor = integrationNewComment.getAuthor();
                } else {
                    complaintAuthor = null;
                }
                ServiceStoryUserImage authorAvatar;
                if (complaintAuthor != null) {
                    authorAvatar = complaintAuthor.getProfileImage();
                    fullName = complaintAuthor.getFullName();
                } else {
                    fullName = null;
                    authorAvatar = null;
                }
                ServiceStoryUserImageContent avatarContent;
                if (authorAvatar != null) {
                    avatarContent = authorAvatar.getPreview();
                } else {
                    avatarContent = null;
                }
                if (avatarContent != null) {
                    avatarResUrl = avatarContent.getUrl();
                } else {
                    avatarResUrl = null;
                }
            } else {
                avatarPlaceholder = null;
                fullName = null;
                message = null;
                rootVisibility = 0;
                avatarResUrl = null;
            }
            if ((prevFlags & 0xC040L) != 0L) {
                LiveData<String> complaintDetail;
                if (viewModel != null) {
                    complaintDetail = viewModel.getDetailText();
                } else {
                    complaintDetail = null;
                }
                updateLiveDataRegistration(6, complaintDetail);
                if (complaintDetail != null) {
                    detailTextValue = complaintDetail.getValue();
                } else {
                    detailTextValue = null;
                }
            } else {
                detailTextValue = null;
            }
            if ((prevFlags & 0xC080L) != 0L) {
                LiveData<Boolean> dividerVisible;
                if (viewModel != null) {
                    dividerVisible = viewModel.getDividerVisible();
                } else {
                    dividerVisible = null;
                }
                updateLiveDataRegistration(7, dividerVisible);
                // safeUnbox turns a null Boolean into false, so with no value the divider is
                // hidden.
                boolean isDividerShown = ViewDataBinding.safeUnbox(dividerVisible != null ? dividerVisible.getValue() : null);
                prevFlags |= isDividerShown ? 0x200000L : 0x100000L;
                dividerVisibility = isDividerShown ? 0 : 8;
            } else {
                dividerVisibility = 0;
            }
            if ((prevFlags & 0xC100L) != 0L) {
                LiveData<String> complaintExtraText;
                if (viewModel != null) {
                    complaintExtraText = viewModel.getExtraText();
                } else {
                    complaintExtraText = null;
                }
                updateLiveDataRegistration(8, complaintExtraText);
                if (complaintExtraText != null) {
                    extraTextValue = complaintExtraText.getValue();
                } else {
                    extraTextValue = null;
                }
            } else {
                extraTextValue = null;
            }
            if ((prevFlags & 0xC200L) != 0L) {
                LiveData<Spanned> complaintHintText;
                if (viewModel != null) {
                    complaintHintText = viewModel.getHintText();
                } else {
                    complaintHintText = null;
                }
                updateLiveDataRegistration(9, complaintHintText);
                if (complaintHintText != null) {
                    hintTextValue = complaintHintText.getValue();
                } else {
                    hintTextValue = null;
                }
                // A null or empty hint hides the view: an empty Spanned gives length 0, 0 > 0 is
                // false, so the visibility is 8; a one-character hint gives 0, visible.
                boolean hasHintText = (hintTextValue != null ? hintTextValue.length() : 0) > 0;
                prevFlags |= hasHintText ? 0x200000000L : 0x100000000L;
                hintTextVisibility = hasHintText ? 0 : 8;
            } else {
                hintTextValue = null;
                hintTextVisibility = 0;
            }
            if ((prevFlags & 0xC400L) != 0L) {
                LiveData<Integer> extraTextColor;
                if (viewModel != null) {
                    extraTextColor = viewModel.getExtraTextColor();
                } else {
                    extraTextColor = null;
                }
                updateLiveDataRegistration(10, extraTextColor);
                // The unboxed Integer goes unchanged to setTextColor further down; a null value
                // gives 0.
                hintTextColorResId = ViewDataBinding.safeUnbox(extraTextColor != null ? extraTextColor.getValue() : null);
            } else {
                hintTextColorResId = 0;
            }
            if ((prevFlags & 0xC800L) != 0L) {
                LiveData<String> complaintCountText;
                if (viewModel != null) {
                    complaintCountText = viewModel.getCountText();
                } else {
                    complaintCountText = null;
                }
                updateLiveDataRegistration(11, complaintCountText);
                if (complaintCountText != null) {
                    countTextValue = complaintCountText.getValue();
                } else {
                    countTextValue = null;
                }
            } else {
                countTextValue = null;
            }
            // 0xD000 is the author text bit 0x1000 plus the view model and full-rebind bits.
            if ((prevFlags & 0xD000L) != 0L) {
                LiveData<Spanned> complaintAuthorText;
                if (viewModel != null) {
                    complaintAuthorText = viewModel.getAuthorText();
                } else {
                    complaintAuthorText = null;
                }
                updateLiveDataRegistration(12, complaintAuthorText);
                if (complaintAuthorText != null) {
                    authorTextValue = complaintAuthorText.getValue();
                } else {
                    authorTextValue = null;
                }
                boolean hasAuthorText = (authorTextValue != null ? authorTextValue.length() : 0) > 0;
                prevFlags |= hasAuthorText ? 0x8000000L : 0x4000000L;
                authorTextVisibility = hasAuthorText ? 0 : 8;
            } else {
                authorTextValue = null;
                authorTextVisibility = 0;
            }
            // 0xE000 is the counter bit 0x2000 plus the view model and full-rebind bits. A counter
            // of "3" has length 1, so the counter is visible (0); null or "" hides it (8).
            if ((prevFlags & 0xE000L) != 0L) {
                LiveData<String> complaintCounterText;
                if (viewModel != null) {
                    complaintCounterText = viewModel.getCounterText();
                } else {
                    complaintCounterText = null;
                }
                updateLiveDataRegistration(13, complaintCounterText);
                if (complaintCounterText != null) {
                    counterTextValue = complaintCounterText.getValue();
                } else {
                    counterTextValue = null;
                }
                boolean hasCounterText = (counterTextValue != null ? counterTextValue.length() : 0) > 0;
                prevFlags |= hasCounterText ? 0x20000L : 0x10000L;
                counterTextVisibility = hasCounterText ? 0 : 8;
            } else {
                counterTextValue = null;
                counterTextVisibility = 0;
            }
        } else {
            fullName = null;
            countTextValue = null;
            authorTextValue = null;
            inputVisibility = 0;
            authorTextVisibility = 0;
            dividerVisibility = 0;
            avatarResUrl = null;
            message = null;
            hasStatusLabel = false;
            actionButtonVisibility = 0;
            rootVisibility = 0;
            tagVisibility = 0;
            avatarPlaceholder = null;
            extraTextValue = null;
            statusLabel = null;
            statusImageUrl = null;
            counterTextValue = null;
            complaintShortId = null;
            tagLabelValue = null;
            counterTextVisibility = 0;
            hintTextVisibility = 0;
            hintTextColorResId = 0;
            backgroundRes = 0;
            detailTextValue = null;
            hintTextValue = null;
        }
        // Recomputed here because the earlier statusFlags was local to its block; the apply steps
        // below need it again.
        long statusFlags = prevFlags & 0xC001L;
        String badgeLabel;
        if (statusFlags != 0L) {
            // A null status label falls back to the defaultStatus string from statusText's
            // resources; an empty but non-null label is shown as is.
            if (hasStatusLabel) {
                badgeLabel = statusLabel;
            } else {
                badgeLabel = this.statusText.getResources().getString(Strings.defaultStatus);
            }
        } else {
            badgeLabel = null;
        }
        // These six writes depend on plain view-model getters, so they run only on a new view
        // model or a full rebind.
        if ((prevFlags & 0xC000L) != 0L) {
            TextViewBindingAdapter.setText(this.emojiText, message);
            TextViewBindingAdapter.setText(this.subtitleText, fullName);
            this.actionsLayout.setVisibility(actionButtonVisibility);
            this.tagText.setVisibility(tagVisibility);
            this.emojiInput.setVisibility(inputVisibility);
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((prevFlags & 0xC020L) != 0L) {
            // URL and full name come from the new comment's author chain and may be null; the
            // placeholder comes from slot 5.
            ImageBindings.loadCachedImage(this.avatarImage, avatarResUrl, fullName, avatarPlaceholder);
        }
        if ((prevFlags & 0xC800L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, countTextValue);
        }
        if ((prevFlags & 0xD000L) != 0L) {
            TextViewBindingAdapter.setText(this.authorText, authorTextValue);
            this.authorText.setVisibility(authorTextVisibility);
        }
        if ((prevFlags & 0xC080L) != 0L) {
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((prevFlags & 0xC002L) != 0L) {
            TextViewBindingAdapter.setText(this.tagText, tagLabelValue);
        }
        // Runs only on a full rebind. The constructor's invalidateAll makes the first pass attach
        // these, and later passes leave them in place.
        if ((prevFlags & 0x8000L) != 0L) {
            this.rootLayout2.setOnClickListener(this.rootClickListener);
            // One TextWatcher on emojiInput calls inputListener, which notifies the view model,
            // and commentTextCallback, which stores the text, on every change.
            TextViewBindingAdapter.setTextWatcher(this.emojiInput, null, this.inputListener, null, this.commentTextCallback);
            this.closeButton.setOnClickListener(this.thirdClickListener);
            this.badgeImage.setOnClickListener(this.secondClickListener);
            this.statusText.setOnClickListener(this.actionClickListener);
        }
        if ((prevFlags & 0xC004L) != 0L) {
            TextViewBindingAdapter.setText(this.emojiInput, complaintShortId);
        }
        if ((prevFlags & 0xE000L) != 0L) {
            TextViewBindingAdapter.setText(this.counterText, counterTextValue);
            this.counterText.setVisibility(counterTextVisibility);
        }
        if ((prevFlags & 0xC009L) != 0L) {
            CircleImageView view = this.badgeImage;
            // The badge gets the status label as its second argument and a placeholder drawable
            // resolved from the view's context on each such pass.
            ImageBindings.loadCachedImage(view, statusImageUrl, statusLabel, AppCompatResources.getDrawable(view.getContext(), Drawables.badgePlaceholder));
        }
        if ((prevFlags & 0xC040L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, detailTextValue);
        }
        if (statusFlags != 0L) {
            TextViewBindingAdapter.setText(this.statusText, badgeLabel);
        }
        if ((prevFlags & 0xC200L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, hintTextValue);
            this.hintText.setVisibility(hintTextVisibility);
        }
        if ((prevFlags & 0xC100L) != 0L) {
            TextViewBindingAdapter.setText(this.extraText, extraTextValue);
        }
        if ((prevFlags & 0xC400L) != 0L) {
            this.extraText.setTextColor(hintTextColorResId);
        }
        if ((prevFlags & 0xC010L) != 0L) {
            // Runs with 0 when the LiveData or its value is missing.
            ImageBindings.setBackgroundRes(this.extraText, backgroundRes);
        }
    }

    /**
     * Assigns rather than ORs, which loses nothing, because every apply mask includes 0x8000.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public final void onTextChanged(int type, CharSequence text, int start, int before, int count) {
        CommentViewModel viewModel = this.viewModel;
        boolean shouldHandle = (viewModel != null);
        if (shouldHandle) {
            viewModel.onCommentTextChanged();
        }
    }

    @Override
    public final void onClick(int id, View view) {
        boolean clicked = (id == 1);
        if (!clicked) {
            boolean fallback = (id == 2);
            if (!fallback) {
                boolean alternate = (id == 3);
                if (!alternate) {
                    boolean secondaryAlternate = (id == 5);
                    if (secondaryAlternate) {
                        CommentViewModel viewModel = this.viewModel;
                        boolean viable = (viewModel != null);
                        if (viable) {
                            viewModel.onCloseClicked();
                            return;
                        }
                    }
                    return;
                }
                CommentViewModel viewModel = this.viewModel;
                boolean viable = (viewModel != null);
                if (viable) {
                    viewModel.onStatusClicked();
                    return;
                }
            }
            else {
                CommentViewModel viewModel = this.viewModel;
                boolean viable = (viewModel != null);
                if (viable) {
                    viewModel.onStatusClicked();
                    return;
                }
            }
            return;
        }
        CommentViewModel viewModel = this.viewModel;
        boolean viable = (viewModel != null);
        if (viable) {
            viewModel.onRootClicked();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int idx, Object object, int fieldId) {
        switch (idx) {
            case 0:
                return onChangeStatusLabel((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeTagText((MutableLiveData<Spanned>) object, fieldId);
            case 2:
                return onChangeCommentText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeStatusImageUrl((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeExtraBackground((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onChangeAvatarPlaceholder((MutableLiveData<Drawable>) object, fieldId);
            case 6:
                return onChangeDetailText((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeDividerVisible((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeExtraText((MutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeHintText((MutableLiveData<Spanned>) object, fieldId);
            case 10:
                return onChangeExtraTextColor((MutableLiveData<Integer>) object, fieldId);
            case 11:
                return onChangeCountText((MutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeAuthorText((MutableLiveData<Spanned>) object, fieldId);
            case 13:
                return onChangeCounterText((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }
}
