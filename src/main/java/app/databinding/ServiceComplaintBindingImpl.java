/*
 * Connects the views of a complaint layout to a view model of LiveData values and routes taps on
 * four views back to model actions. The model arrives through setViewModel or setVariable, and
 * each of its LiveData values is observed in a numbered slot from 0 to 14. A slot change, a new
 * model or invalidateAll sets bits in dirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, re-reads only the values whose bits are set, derives visibilities and
 * display text, and applies them to the views. Text typed into the comment field flows back into
 * the model's comment text through descriptionWatcher.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.networking.models.services.ComplaintGround;
import de.elridor.networking.models.services.IntegrationComplaint;
import de.elridor.networking.models.services.IntegrationType;
import de.elridor.servicecomplaint.fragment.ServiceComplaintViewModel;
import app.resources.Colors;
import app.resources.Strings;
import app.resources.ViewIds;
import app.callback.ClickHandler;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.common.ImageBindings;

import java.util.List;

public class ServiceComplaintBindingImpl extends ServiceComplaintBinding implements ClickHandler.Listener {

    /**
     * Maps the IDs of views that carry no binding expressions to their index in the bindings array
     * (15 to 18), so mapBindings can place them by ID.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Carries source ID 4. It is attached to sendButton, and onClick turns it into submitComment.
     */
    private final View.OnClickListener firstClickListener;

    /**
     * Carries source ID 1. It is attached to ivProfile, and onClick turns it into updateCreatedBy
     * through the code after the switch.
     */
    private final View.OnClickListener fourthClickListener;

    /**
     * Carries source ID 2. It is attached to providerNameText, and onClick turns it into
     * updateCreatedBy.
     */
    private final View.OnClickListener secondClickListener;

    /**
     * Carries source ID 3. It is attached to reasonText, and onClick turns it into requestRefresh.
     */
    private final View.OnClickListener thirdClickListener;

    /**
     * Attached to commentInput only on a full invalidate, so one watcher instance serves every
     * view model set later.
     */
    private InverseBindingListener descriptionWatcher;

    /**
     * Bits 0 to 14 mark a changed LiveData slot with the same number, bit 15 (0x8000) marks a new
     * view model, and bit 16 (0x10000) marks a full invalidate. Every update check below includes
     * bits 15 and 16, so either of them refreshes everything. Reads and writes happen under the
     * lock on this.
     */
    private long dirtyFlags;

    /**
     * bindings[0], the root LinearLayout, which is only cleared of its tag here.
     */
    private final LinearLayout rootLayout3;

    public ServiceComplaintBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and fills a 19-entry array, one entry per index
        // used in the constructor below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, null, sViewsWithIds));
    }


    static {
        // Built once per class, before any instance, because the first constructor passes it to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_scroll, 15);
        sViewsWithIds.put(ViewIds.secondary_list, 16);
        sViewsWithIds.put(ViewIds.top_divider, 17);
        sViewsWithIds.put(ViewIds.bottom_divider, 18);
    }

    private ServiceComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observed LiveData slots (0 to 14). The views are picked out of the
        // bindings array by index, and the casts assume the layout matches those indices.
        super(bindingComponent, root, 15, (View) bindings[17], (ConstraintLayout) bindings[12], (EmojiEditText) bindings[13], (View) bindings[10], (TextView) bindings[6], (RecyclerView) bindings[11], (NestedScrollView) bindings[15], (TextView) bindings[4], (ImageButton) bindings[14], (RecyclerView) bindings[16], (TextView) bindings[7], (CircleImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (View) bindings[18]);
        // Writes the edited comment text back into the view model
        this.descriptionWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs on each edit of commentInput. If the model or its comment LiveData is null,
                // the edit stays in the view and is not stored anywhere.
                String text = TextViewBindingAdapter.getTextString(commentInput);
                ServiceComplaintViewModel model = viewModel;
                if (model != null) {
                    MutableLiveData commentTextData = model.getCommentText();
                    if (commentTextData != null)
                        commentTextData.setValue(text);
                }
            }
        };
        // All bits set, so hasPendingBindings reports true from the start. invalidateAll below
        // then replaces this with bit 16 alone.
        this.dirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to locate these views.
        this.contentLayout.setTag(null);
        this.commentInput.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.complaintList.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout3 = ((LinearLayout) bindings[0]);
        this.rootLayout3.setTag(null);
        this.sendButton.setTag(null);
        this.statusText.setTag(null);
        this.ivProfile.setTag(null);
        this.nameText.setTag(null);
        this.providerNameText.setTag(null);
        this.emailText.setTag(null);
        this.reasonText.setTag(null);
        this.detailText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // The second argument is the source ID that onClick switches on.
        this.firstClickListener = new ClickHandler(this, 4);
        this.secondClickListener = new ClickHandler(this, 2);
        this.thirdClickListener = new ClickHandler(this, 3);
        this.fourthClickListener = new ClickHandler(this, 1);
        // Sets bit 16, so the first executeBindings attaches the listeners and reads every value.
        invalidateAll();
    }

    /**
     * Slot 8 holds getComments. Bit 256 (1 << 8) makes executeBindings recount the comments and
     * update the divider and list visibility.
     */
    private boolean onChangeViewModelEight(MutableLiveData liveData, int fieldId) {
        // Only fieldId 0, a change to the whole LiveData, marks the slot. Any other field ID is
        // reported as not handled, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds getHasAttachments, whose Spanned value becomes titleText's text. It sets bit 8
     * (1 << 3).
     */
    private boolean onChangeViewModelThree(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13 holds getDescription, shown in statusText. It sets bit 8192 (1 << 13), which the
     * 0x1A000 checks test.
     */
    private boolean onChangeViewModelThirteen(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14 holds getComplaint. Bit 16384 (1 << 14) recomputes the three visibilities derived
     * from the complaint's description, reasons and laundry types.
     */
    private boolean onChangeViewModelFourteen(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16384L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 holds getSubtitle, shown in emailText. It sets bit 2048 (1 << 11).
     */
    private boolean onChangeViewModelEleven(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds getNodesLoaded, shown in dateText. It sets bit 2.
     */
    private boolean onChangeViewModelOne(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 holds getCommentText. Bit 1024 (1 << 10) refreshes the comment input and the send
     * button's visibility.
     */
    private boolean onChangeViewModelTen(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds getAuthorImageUrl. Bit 4 reloads the avatar but leaves the displayed author
     * name alone.
     */
    private boolean onChangeViewModelTwo(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds getAuthorName. Bit 1 reloads the avatar and recomputes the name shown in
     * providerNameText.
     */
    private boolean onChangeViewModelZero(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds getStatusLabel, applied as reasonText's background resource. It sets bit 32 (1
     * << 5).
     */
    private boolean onChangeViewModelFive(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 holds getFeedbackVisible, whose Drawable becomes reasonText's start drawable. It sets
     * bit 16 (1 << 4).
     */
    private boolean onChangeViewModelFour(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 holds getLoadingVisible, whose String becomes reasonText's text. It sets bit 512 (1
     * << 9).
     */
    private boolean onChangeViewModelNine(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12 holds getPending, whose Integer becomes reasonText's text color. It sets bit 4096 (1
     * << 12).
     */
    private boolean onChangeViewModelTwelve(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 holds getCanDelete, which shows or hides reasonText and detailText. It sets bit 64 (1
     * << 6).
     */
    private boolean onChangeViewModelSix(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 holds getCategories, shown in nameText. It sets bit 128 (1 << 7).
     */
    private boolean onChangeViewModelSeven(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ID 1 is the view model, and no other ID is accepted. A value of the wrong type
     * fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (1 == variableId) {
            setViewModel((ServiceComplaintViewModel) variable);
            return true;
        }
        handled = false;
        return handled;
    }

    /**
     * Assigns rather than ORs, which drops any pending slot bits. This loses nothing, because
     * every check in executeBindings also tests bit 16.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }
        // Runs outside the lock so that the rebind is scheduled without holding this binding's
        // monitor.
        this.requestRebind();
    }

    /**
     * Replacing the model does not move the LiveData observers right away. executeBindings
     * re-registers each slot against the new model's LiveData when bit 15 is processed.
     */
    public void setViewModel(ServiceComplaintViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        // 1 is the same variable ID that setVariable accepts.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The source IDs come from the four ClickHandler instances. A tap with no model set does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, View clickedView) {
        ServiceComplaintViewModel model;
        switch (sourceId) {
            default:
                return;
            case 4:
                model = viewModel;
                if (model != null)
                    model.submitComment();
                return;
            case 3:
                model = viewModel;
                if (model != null)
                    model.requestRefresh();
                return;
            case 2:
                model = viewModel;
                if (model != null)
                    model.updateCreatedBy();
                return;
            // Case 1 (ivProfile) breaks out of the switch into the code below, which calls
            // updateCreatedBy just as case 2 does.
            case 1:
        }

        model = viewModel;
        if (model != null) {
            model.updateCreatedBy();
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshots and clears the bits under the lock. A change that arrives while the views are
        // being updated sets fresh bits and leads to another pass, instead of being wiped.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ServiceComplaintViewModel model = this.viewModel;
        String authorName;
        int statusLabel;
        int commentsVisibility;
        String loadingVisible;
        int dateVisibility;
        String categories;
        int pendingColor;
        int descriptionVisibility;
        int sendVisibility;
        Drawable feedbackDrawable;
        int rootVisibility;
        Spanned attachmentsText;
        boolean hasAuthorName;
        Spanned loadingText;
        String description;
        int reasonsVisibility;
        Spanned nodesLoaded;
        String commentText;
        int laundryTypesVisibility;
        String authorImageUrl;
        int canDeleteVisibility;
        // 0x1FFFF covers bits 0 to 16. If none of them is set, all values take the defaults in the
        // else branch, and nothing is applied because every apply check below tests a subset of
        // these bits.
        if ((0x1FFFFL & dirty) != 0L) {
            // 0x18005 is bits 0 and 2 plus 15 and 16. Name and image URL are read together because
            // the avatar loader at the end needs both.
            if ((dirty & 0x18005L) != 0L) {
                LiveData authorNameData;
                LiveData authorImageUrlData;
                if (model != null) {
                    authorNameData = model.getAuthorName();
                    authorImageUrlData = model.getAuthorImageUrl();
                } else {
                    authorNameData = null;
                    authorImageUrlData = null;
                }
                // Points slots 0 and 2 at the current model's LiveData. With a null model, null is
                // registered, so an earlier model's data stops marking this binding dirty.
                updateLiveDataRegistration(0, authorNameData);
                updateLiveDataRegistration(2, authorImageUrlData);
                if (authorNameData != null) {
                    authorName = (String) authorNameData.getValue();
                } else {
                    authorName = null;
                }
                if (authorImageUrlData != null) {
                    authorImageUrl = (String) authorImageUrlData.getValue();
                } else {
                    authorImageUrl = null;
                }
                // Only a name change (bit 0), not an image URL change, recomputes the displayed
                // name. An image-only change leaves hasAuthorName false here, and providerNameText
                // is then left untouched further down.
                long authorNameDirty = dirty & 0x18001L;
                if (authorNameDirty != 0L) {
                    // Only null counts as missing, so an empty string is still shown as the name.
                    hasAuthorName = authorName != null;
                    if (authorNameDirty != 0L) {
                        dirty |= hasAuthorName ? 4294967296L : 2147483648L;
                    }
                } else {
                    hasAuthorName = false;
                }
            } else {
                hasAuthorName = false;
                authorName = null;
                authorImageUrl = null;
            }
            if ((dirty & 0x18002L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getNodesLoaded();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    nodesLoaded = (Spanned) liveData.getValue();
                } else {
                    nodesLoaded = null;
                }
            } else {
                nodesLoaded = null;
            }
            if ((dirty & 0x18008L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getHasAttachments();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    attachmentsText = (Spanned) liveData.getValue();
                } else {
                    attachmentsText = null;
                }
            } else {
                attachmentsText = null;
            }
            if ((dirty & 0x18010L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getFeedbackVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    feedbackDrawable = (Drawable) liveData.getValue();
                } else {
                    feedbackDrawable = null;
                }
            } else {
                feedbackDrawable = null;
            }
            // canCreateComments and isComplaintEnabled are plain calls, not observed LiveData. A
            // change inside the model therefore appears only after setViewModel or invalidateAll
            // sets bit 15 or 16.
            long modelDirty = dirty & 0x18000L;
            if (modelDirty != 0L) {
                boolean canCreateComments;
                boolean complaintEnabled;
                if (model != null) {
                    canCreateComments = model.canCreateComments();
                    complaintEnabled = model.isComplaintEnabled();
                } else {
                    canCreateComments = false;
                    complaintEnabled = false;
                }
                if (modelDirty != 0L) {
                    dirty |= canCreateComments ? 67108864L : 33554432L;
                }
                if ((dirty & 0x18000L) != 0L) {
                    dirty |= complaintEnabled ? 1073741824L : 536870912L;
                }
                // With a null model, both rootLayout and dateText are hidden.
                if (canCreateComments) {
                    rootVisibility = View.VISIBLE;
                } else {
                    rootVisibility = View.GONE;
                }
                if (!complaintEnabled) {
                    dateVisibility = View.GONE;
                } else {
                    dateVisibility = View.VISIBLE;
                }
            } else {
                // These 0 placeholders equal View.VISIBLE but are never applied, because the
                // setVisibility calls below test the same 0x18000 mask.
                rootVisibility = 0;
                dateVisibility = 0;
            }
            if ((dirty & 0x18020L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getStatusLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                // safeUnbox turns a missing Integer into 0, so a null model or a null value gives
                // reasonText background resource 0.
                statusLabel = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                statusLabel = 0;
            }
            long canDeleteDirty = dirty & 0x18040L;
            if (canDeleteDirty != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getCanDelete();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                // A null Boolean becomes false, which hides both reasonText and detailText.
                boolean canDelete = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (canDeleteDirty != 0L) {
                    dirty |= canDelete ? 268435456L : 134217728L;
                }
                if (!canDelete) {
                    canDeleteVisibility = View.GONE;
                } else {
                    canDeleteVisibility = View.VISIBLE;
                }
            } else {
                canDeleteVisibility = 0;
            }
            if ((dirty & 0x18080L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getCategories();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    categories = (String) liveData.getValue();
                } else {
                    categories = null;
                }
            } else {
                categories = null;
            }
            long commentsDirty = dirty & 0x18100L;
            if (commentsDirty != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getComments();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                List comments;
                if (liveData != null) {
                    comments = (List) liveData.getValue();
                } else {
                    comments = null;
                }
                // A null list counts as empty. For example, zero comments sets both the divider
                // and complaintList to GONE, and one comment makes both VISIBLE.
                boolean hasComments = (comments != null ? comments.size() : 0) > 0;
                if (commentsDirty != 0L) {
                    dirty |= hasComments ? 4194304L : 2097152L;
                }
                if (!hasComments) {
                    commentsVisibility = View.GONE;
                } else {
                    commentsVisibility = View.VISIBLE;
                }
            } else {
                commentsVisibility = 0;
            }
            if ((dirty & 0x18200L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getLoadingVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    loadingVisible = (String) liveData.getValue();
                } else {
                    loadingVisible = null;
                }
            } else {
                loadingVisible = null;
            }
            long commentTextDirty = dirty & 0x18400L;
            if (commentTextDirty != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getCommentText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    commentText = (String) liveData.getValue();
                } else {
                    commentText = null;
                }
                // For example, an empty string has length 0 and hides the send button, while "a"
                // has length 1 and shows it. A null value behaves like the empty string.
                boolean hasCommentText = (commentText != null ? commentText.length() : 0) > 0;
                if (commentTextDirty != 0L) {
                    dirty |= hasCommentText ? 1048576L : 524288L;
                }
                if (!hasCommentText) {
                    sendVisibility = View.GONE;
                } else {
                    sendVisibility = View.VISIBLE;
                }
            } else {
                commentText = null;
                sendVisibility = 0;
            }
            if ((dirty & 0x18800L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getSubtitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    loadingText = (Spanned) liveData.getValue();
                } else {
                    loadingText = null;
                }
            } else {
                loadingText = null;
            }
            // 0x19000 is bit 12 plus bits 15 and 16. The same pattern of slot bit plus model and
            // full-invalidate bits holds for each mask in this method.
            if ((dirty & 0x19000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getPending();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                pendingColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                pendingColor = 0;
            }
            if ((dirty & 0x1A000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    description = (String) liveData.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            // A null complaint, or a null model, gives zero for all three counts, so the three
            // views end up GONE.
            long complaintDirty = dirty & 0x1C000L;
            if (complaintDirty != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getComplaint();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                IntegrationComplaint complaint;
                if (liveData != null) {
                    complaint = (IntegrationComplaint) liveData.getValue();
                } else {
                    complaint = null;
                }
                String complaintDescription;
                List<ComplaintGround> complaintReasons;
                List<IntegrationType> laundryTypes;
                if (complaint != null) {
                    complaintDescription = complaint.getDescription();
                    complaintReasons = complaint.getComplaintReasons();
                    laundryTypes = complaint.getLaundryTypes();
                } else {
                    laundryTypes = null;
                    complaintDescription = null;
                    complaintReasons = null;
                }
                // For example, a description of "abc" has length 3 and shows statusText, an empty
                // reason list hides titleText, and two laundry types show emailText.
                int descriptionLength = complaintDescription != null ? complaintDescription.length() : 0;
                int reasonCount = complaintReasons != null ? complaintReasons.size() : 0;
                int laundryTypeCount = laundryTypes != null ? laundryTypes.size() : 0;
                boolean hasDescription = descriptionLength > 0;
                boolean hasReasons = reasonCount > 0;
                boolean hasLaundryTypes = laundryTypeCount > 0;
                if (complaintDirty != 0L) {
                    dirty |= hasDescription ? 16777216L : 8388608L;
                }
                if ((dirty & 0x1C000L) != 0L) {
                    dirty |= hasReasons ? 262144L : 131072L;
                }
                if ((dirty & 0x1C000L) != 0L) {
                    dirty |= hasLaundryTypes ? 17179869184L : 8589934592L;
                }
                reasonsVisibility = hasReasons ? View.VISIBLE : View.GONE;
                laundryTypesVisibility = hasLaundryTypes ? View.VISIBLE : View.GONE;
                descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
            } else {
                descriptionVisibility = 0;
                reasonsVisibility = 0;
                laundryTypesVisibility = 0;
            }
        } else {
            description = null;
            commentText = null;
            reasonsVisibility = 0;
            descriptionVisibility = 0;
            laundryTypesVisibility = 0;
            authorImageUrl = null;
            nodesLoaded = null;
            attachmentsText = null;
            sendVisibility = 0;
            dateVisibility = 0;
            hasAuthorName = false;
            rootVisibility = 0;
            commentsVisibility = 0;
            feedbackDrawable = null;
            loadingText = null;
            categories = null;
            authorName = null;
            pendingColor = 0;
            statusLabel = 0;
            canDeleteVisibility = 0;
            loadingVisible = null;
        }
        // Recomputed from the local flags, so the name branch decided above is applied together
        // with the text below.
        long authorNameDirty = dirty & 0x18001L;
        String displayedAuthorName;
        if (authorNameDirty != 0L) {
            if (hasAuthorName) {
                displayedAuthorName = authorName;
            } else {
                // Used when authorName is null, so providerNameText always shows some name once
                // slot 0, the model or a full invalidate is processed.
                displayedAuthorName = providerNameText.getResources().getString(Strings.default_author_name);
            }
        } else {
            displayedAuthorName = null;
        }
        // contentLayout follows canCreateComments and dateText follows isComplaintEnabled.
        if ((dirty & 0x18000L) != 0L) {
            contentLayout.setVisibility(rootVisibility);
            dateText.setVisibility(dateVisibility);
        }
        // The text adapter skips the update when the text is unchanged. This keeps the cursor in
        // place while the watcher writes typed text back into the same LiveData.
        if ((dirty & 0x18400L) != 0L) {
            TextViewBindingAdapter.setText(commentInput, commentText);
            sendButton.setVisibility(sendVisibility);
        }
        // Bit 16 is set only by invalidateAll, so the watcher and the four click listeners are
        // attached on the first pass and on any later full invalidate, not on every model change.
        if ((0x10000L & dirty) != 0L) {
            // descriptionWatcher is passed as the text-changed listener, so each edit runs its
            // onChange and stores the text in the model.
            TextViewBindingAdapter.setTextWatcher(commentInput, null, null, null, descriptionWatcher);
            sendButton.setOnClickListener(firstClickListener);
            ivProfile.setOnClickListener(fourthClickListener);
            providerNameText.setOnClickListener(secondClickListener);
            reasonText.setOnClickListener(thirdClickListener);
        }
        // The divider and the comment list share one visibility, taken from the comment count.
        if ((dirty & 0x18100L) != 0L) {
            divider.setVisibility(commentsVisibility);
            complaintList.setVisibility(commentsVisibility);
        }
        if ((dirty & 0x18008L) != 0L) {
            TextViewBindingAdapter.setText(titleText, attachmentsText);
        }
        // titleText follows the reasons count, statusText the description length, and emailText
        // the laundry type count, all taken from the same complaint value.
        if ((dirty & 0x1C000L) != 0L) {
            titleText.setVisibility(reasonsVisibility);
            statusText.setVisibility(descriptionVisibility);
            emailText.setVisibility(laundryTypesVisibility);
        }
        // dateText gets its text from slot 1, while its visibility comes from the model bits
        // above.
        if ((dirty & 0x18002L) != 0L) {
            TextViewBindingAdapter.setText(dateText, nodesLoaded);
        }
        if ((0x1A000L & dirty) != 0L) {
            TextViewBindingAdapter.setText(statusText, description);
        }
        if ((dirty & 0x18005L) != 0L) {
            CircleImageView avatarView = ivProfile;
            // Passes both the URL and the name, together with the placeholder drawable, to the
            // image loader. A null model gives null for both strings.
            ImageBindings.loadCachedImage(avatarView, authorImageUrl, authorName, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), Colors.avatar_placeholder));
        }
        if ((0x18080L & dirty) != 0L) {
            TextViewBindingAdapter.setText(nameText, categories);
        }
        if (authorNameDirty != 0L) {
            TextViewBindingAdapter.setText(providerNameText, displayedAuthorName);
        }
        if ((0x18800L & dirty) != 0L) {
            TextViewBindingAdapter.setText(emailText, loadingText);
        }
        // reasonText receives five independent properties from slots 4, 9, 12, 5 and 6. Each is
        // applied only when its own slot bit, bit 15 or bit 16 is set.
        if ((dirty & 0x18010L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(reasonText, feedbackDrawable);
        }
        if ((0x18200L & dirty) != 0L) {
            TextViewBindingAdapter.setText(reasonText, loadingVisible);
        }
        // A null pending value unboxes to 0, which as a color int is fully transparent.
        if ((0x19000L & dirty) != 0L) {
            reasonText.setTextColor(pendingColor);
        }
        if ((dirty & 0x18020L) != 0L) {
            ImageBindings.setBackgroundRes(reasonText, statusLabel);
        }
        // Both views share the visibility derived from getCanDelete.
        if ((dirty & 0x18040L) != 0L) {
            reasonText.setVisibility(canDeleteVisibility);
            detailText.setVisibility(canDeleteVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including a pending full invalidate.
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ID is the slot number used in updateLiveDataRegistration. A true result
        // tells the base class to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            default:
                return false;
            case 14:
                return onChangeViewModelFourteen((MutableLiveData) object, fieldId);
            case 13:
                return onChangeViewModelThirteen((MutableLiveData) object, fieldId);
            case 12:
                return onChangeViewModelTwelve((MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelEleven((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelTen((MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelNine((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelEight((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelSeven((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelSix((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelFive((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelFour((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelThree((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelTwo((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelOne((MutableLiveData) object, fieldId);
            case 0:
                return onChangeViewModelZero((MutableLiveData) object, fieldId);
        }

    }
}
