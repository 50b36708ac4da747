/*
 * Binds one radio option row to an AllServicesItem. The item's name goes to the text view and its
 * selected flag to the radio button, and a click on the row calls the item's onClick. Nothing is
 * observed, so the views refresh only when setViewModel or invalidateAll sets dirty bits and
 * executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.ui.filter.AllServicesItem;

public class RadioOptionBinding3 extends RadioOptionBinding2 implements ClickHandler.Listener {
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickCallback;
    // Bit 0: view model, bit 1: full rebind.
    private long dirtyFlags;

    public RadioOptionBinding3(androidx.databinding.DataBindingComponent root, View view) {
        // All three views are found through their binding tags, because sViewsWithIds is null.
        this(root, view, ViewDataBinding.mapBindings(root, view, 3, null, sViewsWithIds));
    }

    private RadioOptionBinding3(androidx.databinding.DataBindingComponent root, View view, Object[] nodes) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(root, view, 0, (TextView) nodes[1], (RadioButton) nodes[2]);
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) nodes[0];
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(view);
        // Listener id 1. onClick ignores the id, because this is the only callback.
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((AllServicesItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full rebind, and it is the only bit that also installs the row's
            // click listener.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(AllServicesItem viewModel) {
        // Setting the model sets bit 0x1 only, so the text and check state are refreshed and the
        // listener is left as it was.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int listenerId, View view) {
        AllServicesItem vm = this.viewModel;
        boolean hasViewModel = vm != null;
        if (hasViewModel) {
            // A click with no model does nothing.
            vm.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        boolean isSelected;
        long previousDirty;
        String name;
        synchronized (this) {
            previousDirty = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        AllServicesItem vm = this.viewModel;
        // Mask 0x3 means either bit is set. With a null model the name is null and the button is
        // unchecked.
        if ((0x3L & previousDirty) != 0L) {
            if (vm != null) {
                name = vm.getName();
                isSelected = vm.getSelected();
            } else {
                name = null;
                isSelected = false;
            }
        } else {
            name = null;
            isSelected = false;
        }
        if ((0x3L & previousDirty) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, name);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, isSelected);
        }
        // The listener is set only on a full rebind. It reads the current model at click time, so
        // it does not need resetting when the model changes.
        if ((previousDirty & 0x2L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    static {
        sViewsWithIds = null;
    }
}
