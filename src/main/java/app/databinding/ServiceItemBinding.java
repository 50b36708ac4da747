/*
 * Data binding for a list row that shows a country code label and an icon, driven by a
 * CountryCodeItemUiModel. setViewModel sets dirty bit 1 and requests a rebind. executeBindings
 * then copies the code into the label and shows the icon only for a selected item. Bit 2, set by
 * invalidateAll, also attaches the click callback to the root, and that callback forwards clicks
 * to the model's onClick. Dirty flags are read and cleared under the instance lock, so a change
 * made during a rebind stays set for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.countrycode.ui.CountryCodeItemUiModel;

public class ServiceItemBinding extends ImageLabelBinding implements ClickHandler.Listener {
    /**
     * No ID map is passed to mapBindings. The label and icon still arrive in slots 1 and 2 of the
     * bindings array, and the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public ServiceItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private ServiceItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        this.labelText.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        // Uses source ID 1. onClick ignores the ID because this binding has only this one
        // callback.
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((CountryCodeItemUiModel) variable);
        return true;
    }

    @Override
    public void setViewModel(CountryCodeItemUiModel countryCodeItemUiModel) {
        this.mViewModel = countryCodeItemUiModel;
        synchronized (this) {
            // Bit 1 marks the model as changed. notifyPropertyChanged(1) tells observers of
            // variable ID 1 before the rebind is requested.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CountryCodeItemUiModel countryCodeItemUiModel = this.mViewModel;
        // A click that arrives before any model is set does nothing.
        boolean hasViewModel = countryCodeItemUiModel != null;
        if (hasViewModel) {
            countryCodeItemUiModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CountryCodeItemUiModel countryCodeItemUiModel = this.mViewModel;
        int iconVisibility = 0;
        String countryCode = null;
        // Mask 3 covers both the model-change bit (1) and the full-invalidate bit (2), so label
        // and icon are refreshed in either case. Example: a model with selected true sets bit 1,
        // the label gets its country code and iconVisibility stays 0 (VISIBLE).
        if ((3 & dirtyFlags) != 0) {
            boolean selected;
            if (countryCodeItemUiModel != null) {
                countryCode = countryCodeItemUiModel.getCountryCode();
                selected = countryCodeItemUiModel.getSelected();
            } else {
                selected = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (selected) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // The icon is GONE unless the item is selected. With no model, selected is false
            // and the text is set to null.
            if (!selected) {
                iconVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, countryCode);
            this.iconImage.setVisibility(iconVisibility);
        }
        // Only a full invalidate (bit 2) attaches the listener. A model change alone does not need
        // to, because the callback reads mViewModel at click time.
        if ((2 & dirtyFlags) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
