/*
 * Data-binding class for one service-provider row. It maps the row's views, recomputes their
 * visibility and caption from a ServiceProviderRow, and forwards clicks on the row to that model.
 * Setting the model or invalidating everything sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only what they call
 * for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elridor.networking.models.services.ServiceProviderIntegration;
import de.elridor.networking.models.services.ServiceProviderNode;

import app.callback.ClickHandler;
import app.models.state.ServiceProviderRow;

public class ServiceProviderItemBinding extends BaseDataBinding implements ClickHandler.Listener {
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;

    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public ServiceProviderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four views. The private constructor reads index 0 as the
        // row root, 1 as the caption text, 2 as the icon and 3 as the root section.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ServiceProviderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.rootSection.setTag(null);
        this.iconImage.setTag(null);
        this.captionText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing leaves only the full-rebind bit set. That bit both
            // redraws the model-driven views and attaches the click listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and reset under the lock, so a change that arrives while
            // bindings run sets new bits for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        ServiceProviderRow dataModel = this.mDataModel;
        long dirtyFlags2 = dirtyFlags & 0x3L;
        int dataModelIsLastRootSectionAndroidVisib = 0;
        String helperGetNameProvider = null;
        boolean dataModelIsLast = false;
        boolean dataModelGetShowDivider = false;
        int dataModelIsLastRootSectionAndroidVisibility = 0;
        ServiceProviderIntegration dataModelProvider = null;
        ServiceProviderNode dataModelProviderServiceProviderNode = null;
        if (dirtyFlags2 != 0L) {
            // With no model these values stay at their defaults, so the root section stays
            // visible, the icon is hidden and the caption gets null text.
            if (dataModel != null) {
                dataModelIsLast = dataModel.isLast();
                dataModelGetShowDivider = dataModel.getShowDivider();
                dataModelProvider = dataModel.getLocation();
            }
            if (dirtyFlags2 != 0L) {
                if (dataModelIsLast) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (dataModelGetShowDivider) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // The root section is hidden on the last row, and the icon shows only when showDivider is true.
            dataModelIsLastRootSectionAndroidVisibility = dataModelIsLast ? View.GONE : View.VISIBLE;
            dataModelIsLastRootSectionAndroidVisib = dataModelGetShowDivider ? View.VISIBLE : View.GONE;
            if (dataModelProvider != null) {
                // The name is reached through provider, then node, then name, and a null at any
                // step leaves the caption text null.
                dataModelProviderServiceProviderNode = dataModelProvider.getServiceProviderNode();
            }
            if (dataModelProviderServiceProviderNode != null) {
                helperGetNameProvider = dataModelProviderServiceProviderNode.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.rootSection.setVisibility(dataModelIsLastRootSectionAndroidVisibility);
            this.iconImage.setVisibility(dataModelIsLastRootSectionAndroidVisib);
            TextViewBindingAdapter.setText(this.captionText, helperGetNameProvider);
        }
        // Only the full-rebind bit attaches the listener, so setting a new model alone does not
        // reattach it.
        if ((dirtyFlags & 0x2L) != 0L)
            this.mboundView0.setOnClickListener(this.mCallback1);
    }

    @Override
    public void setDataModel(ServiceProviderRow dataModel) {
        this.mDataModel = dataModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnValue = true;
        // Any other id returns false with no change. A value under id 1 that is not a
        // ServiceProviderRow throws ClassCastException.
        if (1 == variableId) {
            setDataModel((ServiceProviderRow) variable);
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // The model is read at click time, so a row rebound to a new model selects the new one,
        // and a click with no model does nothing.
        ServiceProviderRow dataModel = this.mDataModel;
        boolean dataModelVar = (dataModel != null);
        if (dataModelVar)
            dataModel.selectProvider();
    }
}
