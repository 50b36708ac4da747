/*
 * Binds a complaint-creation screen's views to an IntegrationComplaintCreateFragmentViewModel,
 * with two-way binding on the description input. Three things set bits in mDirtyFlags and request
 * a rebind: changes to observed LiveData, setModel and invalidateAll. executeBindings then takes
 * and clears those bits under the lock and refreshes only the views whose mask matches. The
 * editing flag, the description and the label text are registered as local fields 0 to 2, and
 * onFieldChange maps their notifications back to dirty bits. Clicks on the counter, hint and label
 * views forward to the view model's postView, and typed description text flows back through the
 * inverse listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ResourceIds2;
import app.callback.ClickHandler;

import de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragmentViewModel;

public class ComplaintCreateBinding2 extends ComplaintCreateBinding implements ClickHandler.Listener {
    /**
     * Maps resource ids of views with no binding expression to their slot in the array that
     * mapBindings fills. Slots 0 to 4 hold the tagged views, and slots 5 to 16 come from this
     * table.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Installed as the input's text watcher only in a pass that has the full-invalidate bit set.
     */
    private InverseBindingListener mModelNameListener;
    /**
     * Bit 1 is the editing LiveData, 2 the description, 4 the label text, 8 a new view model and
     * 16 a full rebind. executeBindings tests combinations such as 0x19 (bits 1, 8 or 16) to
     * choose which views to refresh.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener2;

    public ComplaintCreateBinding2(DataBindingComponent dataBindingComponent, View root) {
        // 17 is the number of view slots. The array holds the root at index 0 and each other view
        // at the index given by its tag or by sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 17, null, sViewsWithIds));
    }

    private ComplaintCreateBinding2(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // The 3 is the number of observable local fields this binding registers. Each cast must
        // match its slot: for example, slot 1 is the description input and slot 4 the label.
        super(dataBindingComponent, root, 3, (RecyclerView) objArr[16], (TextView) objArr[15], (NestedScrollView) objArr[14], (Barrier) objArr[10], (RecyclerView) objArr[9], (TextView) objArr[2], (TextView) objArr[3], (TextInputEditText) objArr[1], (TextView) objArr[12], (TextView) objArr[4], (AppBarLayout) objArr[5], (CollapsingToolbarLayout) objArr[6], (CoordinatorLayout) objArr[0], (TextInputLayout) objArr[8], (TextView) objArr[7], (TextView) objArr[13], (View) objArr[11]);
        // Writes text typed into the description input back to the view model
        this.mModelNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(ComplaintCreateBinding2.this.inputDescription);
                IntegrationComplaintCreateFragmentViewModel viewModel = ComplaintCreateBinding2.this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> liveData = viewModel.getDescription();
                    if ((liveData != null ? 1 : 0) != 0) {
                        liveData.setValue((String) value);
                    }
                }
            }
        };
        // All bits stay set only until invalidateAll, below, replaces the value with 16.
        this.mDirtyFlags = -1L;
        this.textCounter.setTag(null);
        this.textHint.setTag(null);
        this.inputDescription.setTag(null);
        this.textLabel.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // Source ids 1–3 route through onClick. executeBindings attaches 1 to textCounter,
        // 2 to textHint and 3 to textLabel.
        this.mClickListener1 = new ClickHandler(this, 1);
        this.mClickListener3 = new ClickHandler(this, 3);
        this.mClickListener2 = new ClickHandler(this, 2);
        // Schedules the first pass, which, with bit 16 set, attaches the listeners and fills every
        // bound view.
        invalidateAll();
    }

    /**
     * Handles local field 1, the description LiveData, by marking bit 2. Only fieldId 0 counts as
     * a change; any other id returns false and triggers no rebind.
     */
    private boolean onChangeModelTitle(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the editing Boolean, by marking bit 1, so the next pass recomputes
     * the visibility of the counter and hint.
     */
    private boolean onChangeModelBody(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, the label LiveData, by marking bit 4, so only the label text is
     * reset.
     */
    private boolean onChangeModelStatus(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1, the view model, is accepted; false reports any other id as unknown.
        if (1 != variableId) {
            return false;
        }
        setModel((IntegrationComplaintCreateFragmentViewModel) value);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 instead of OR-ing loses nothing, because 16 falls inside every mask
            // executeBindings tests.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Bit 8 is in all three value masks but not in 0x10. A new model therefore rebinds the values
     * and re-registers the LiveData without reattaching the listeners.
     */
    public void setModel(IntegrationComplaintCreateFragmentViewModel integrationComplaintCreateFragmentViewModel) {
        this.viewModel = integrationComplaintCreateFragmentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View v) {
        IntegrationComplaintCreateFragmentViewModel integrationComplaintCreateFragmentViewModel;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    return;
                }
                integrationComplaintCreateFragmentViewModel = this.viewModel;
                if ((integrationComplaintCreateFragmentViewModel != null ? 1 : 0) == 0) {
                    return;
                }
            } else {
                integrationComplaintCreateFragmentViewModel = this.viewModel;
                if ((integrationComplaintCreateFragmentViewModel != null ? 1 : 0) == 0) {
                    return;
                }
            }
        } else {
            integrationComplaintCreateFragmentViewModel = this.viewModel;
            if ((integrationComplaintCreateFragmentViewModel != null ? 1 : 0) == 0) {
                return;
            }
        }
        integrationComplaintCreateFragmentViewModel.postView(v);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String labelValue;
        String descriptionValue;
        // Because the flags are read and zeroed inside the lock, a change that arrives during the
        // pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IntegrationComplaintCreateFragmentViewModel integrationComplaintCreateFragmentViewModel = this.viewModel;
        int visibility = 0;
        // 0x1f covers every bit, so any pending change enters this block.
        if ((0x1fL & dirtyFlags) != 0) {
            labelValue = null;
            int hiddenVisibility = 0;
            descriptionValue = null;
            if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<Boolean> actionsHidden = integrationComplaintCreateFragmentViewModel != null ? integrationComplaintCreateFragmentViewModel.isEditing() : null;
                // Registering under local field 0 routes later changes of this Boolean through
                // onFieldChange to bit 1.
                updateLiveDataRegistration(0, actionsHidden);
                // A null LiveData or a null value unboxes to false, which leaves the counter and
                // hint visible.
                boolean hidden = ViewDataBinding.safeUnbox(actionsHidden != null ? actionsHidden.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= hidden ? 0x40L : 0x20L;
                }
                if (hidden) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    hiddenVisibility = 8;
                }
                visibility = hiddenVisibility;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                MutableLiveData<String> description = integrationComplaintCreateFragmentViewModel != null ? integrationComplaintCreateFragmentViewModel.getDescription() : null;
                // The inverse listener writes into this same LiveData, so typed text sets bit 2
                // and is reapplied on the next pass.
                updateLiveDataRegistration(1, description);
                if (description != null) {
                    descriptionValue = description.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                MutableLiveData<String> label = integrationComplaintCreateFragmentViewModel != null ? integrationComplaintCreateFragmentViewModel.getLabelText() : null;
                updateLiveDataRegistration(2, label);
                if (label != null) {
                    labelValue = label.getValue();
                }
            }
        } else {
            labelValue = null;
            descriptionValue = null;
        }
        // Only invalidateAll sets bit 16, so the three click listeners and the text watcher are
        // attached only on full rebinds.
        if ((0x10L & dirtyFlags) != 0) {
            this.textCounter.setOnClickListener(this.mClickListener1);
            this.textHint.setOnClickListener(this.mClickListener2);
            TextViewBindingAdapter.setTextWatcher(this.inputDescription, null, null, null, this.mModelNameListener);
            this.textLabel.setOnClickListener(this.mClickListener3);
        }
        // When only bit 2 or bit 4 is set, visibility keeps its default 0 but is not applied, so
        // the views keep their current state.
        if ((dirtyFlags & 0x19L) != 0) {
            this.textCounter.setVisibility(visibility);
            this.textHint.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.inputDescription, descriptionValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.textLabel, labelValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeModelStatus((MutableLiveData<String>) data, fieldId);
            }
            return onChangeModelTitle((MutableLiveData<String>) data, fieldId);
        }
        return onChangeModelBody((MutableLiveData<Boolean>) data, fieldId);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.appBar, 5);
        sViewsWithIds.put(ResourceIds2.collapsingToolbar, 6);
        sViewsWithIds.put(ResourceIds2.toolbarTitle, 7);
        sViewsWithIds.put(ResourceIds2.descriptionInputLayout, 8);
        sViewsWithIds.put(ResourceIds2.contentList, 9);
        sViewsWithIds.put(ResourceIds2.contentBarrier, 10);
        sViewsWithIds.put(ResourceIds2.divider, 11);
        sViewsWithIds.put(ResourceIds2.sectionTitle, 12);
        sViewsWithIds.put(ResourceIds2.sectionSubtitle, 13);
        sViewsWithIds.put(ResourceIds2.bottomScrollView, 14);
        sViewsWithIds.put(ResourceIds2.bottomText, 15);
        sViewsWithIds.put(ResourceIds2.bottomList, 16);
    }
}
