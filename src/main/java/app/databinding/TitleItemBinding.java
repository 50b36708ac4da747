/*
 * Shows the title of a header model in a single text view inside a ConstraintLayout root. setModel
 * and invalidateAll mark dirty bits and request a rebind, and executeBindings reads and clears
 * them and sets the text. The model is not observed, so a later change to its title appears only
 * after another setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.countrycode.ui.CountryCodeHeaderUiModel;

/**
 * Binds the title of a CountryCodeHeaderUiModel into the title text view. Bit 0x1 means the model was
 * replaced, 0x2 means full invalidation.
 */
public class TitleItemBinding extends SingleModelBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no ID map, the constructor uses only slots 0 and 1 of the 2-slot bindings array:
        // the root layout and the title.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set so that work shows as pending until invalidateAll replaces the
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public TitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.title.setTag(null);
        // The root is kept in its own field because the parent class receives only the title view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setModel((CountryCodeHeaderUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CountryCodeHeaderUiModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        // The flags are replaced, not OR-ed, because 0x2 alone already falls inside the 0x3 mask
        // that executeBindings checks.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a setModel during this pass leaves
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryCodeHeaderUiModel model = this.model;
        String modelTitle = null;

        // Both bits share one mask, so a new model and a full invalidation do the same work. A
        // null model leaves modelTitle null, and that null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
