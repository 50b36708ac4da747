/*
 * Data-binding class for one reaction row: it shows the reacting user's full name in a text view
 * and the model's icon in an image view. Setting a model through setModel or setVariable marks a
 * dirty bit and requests a rebind. executeBindings then snapshots and clears the bits under a lock
 * and pushes the new values to the views. The views are located once by mapBindings in the public
 * constructor and handed to BaseFeedBinding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.reactions.ReactionItemData;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.networking.models.post.PostReactionItem;
import de.elridor.networking.models.post.PostReactionUser;

/**
 * A layout representing an item reaction to a post.
 */
public class PostReactionItemBinding extends BaseFeedBinding {
    /**
     * Maps the reactionListRows ID to slot 3 of the four-element bindings array. The private
     * constructor casts that slot to the CircleImageView it passes to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds2.reactionListRows, 3);
    }

    // pending binding flags; starts fully dirty
    private long flags = -1L;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PostReactionItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // mapBindings walks the root and fills an array of four slots. The private constructor
        // then reads slots 0 to 3 by fixed index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PostReactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[3]
                , (TextView) bindings[1]
        );
        // initialize view variables
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are reset to null once the views are held in fields.
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x2, so a freshly built binding has only that
        // bit pending and binds once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets only bit 0x2 and setModel sets bit 0x1. Both fall inside the 0x3
            // mask that executeBindings tests.
            flags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reading and clearing under the same lock means a setModel that arrives during this
            // pass sets a fresh bit and causes another rebind rather than being lost.
            mDirtyFlags = flags;
            flags = 0L;
        }
        // The model is read once, so every value in this pass comes from the same object.
        ReactionItemData model = this.model;
        Drawable modelIcon = null;

        final String modelReactionItemCreatedByFullName;
        if ((mDirtyFlags & 0x3L) != 0) {

            // get model's reaction item, icon and the creator's full name
            PostReactionItem modelReactionItem = null;
            if (model != null) {
                modelReactionItem = model.getReactionItem();
                modelIcon = model.getIcon();
            }
            PostReactionUser modelReactionItemCreatedBy = null;
            if (modelReactionItem != null) {
                modelReactionItemCreatedBy = modelReactionItem.getCreatedBy();
            }
            // Example: if a model is present but getReactionItem returns null, createdBy stays
            // null and the name is null, while the icon still comes from the model.
            modelReactionItemCreatedByFullName = (modelReactionItemCreatedBy != null) ? modelReactionItemCreatedBy.getFullName() : null;
        } else {
            modelReactionItemCreatedByFullName = null;
        }

        // With flags 0x1 or 0x2 both setters run. With 0, the views are left untouched.
        if ((mDirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, modelIcon);
            TextViewBindingAdapter.setText(this.titleText, modelReactionItemCreatedByFullName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 1 is handled. Any other ID returns false so callers can tell it was
        // ignored.
        if (1 == variableId) {
            setModel((ReactionItemData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModel(@Nullable ReactionItemData Model) {
        this.model = Model;
        synchronized (this) {
            flags |= 0x1L;
        }
        // The model is stored and its bit set before the rebind request, so the pass that follows
        // sees the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bits, and again
            // after each setModel.
            return flags != 0;
        }
    }
}
