/*
 * Renders a FeedbackItem into the status filter row and forwards row clicks to it. Changes are
 * tracked as bits in dirtyFlags: setting the view model, a change in either observed LiveData, or
 * invalidateAll sets a bit and requests a rebind. executeBindings later takes and clears the bits
 * under the instance lock and updates only the views whose inputs changed. The icon and title
 * LiveData are registered as local fields 0 and 1, so their changes arrive through onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.FeedbackItem;
import app.callback.ClickHandler;

public class RadioItemBindingImpl extends RadioItemBinding5 implements ClickHandler.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings gets no extra table mapping view IDs to array slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The one click listener for the root layout. It is created in the constructor and attached
     * during a full bind.
     */
    private final android.view.View.OnClickListener mCallback865;

    public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array indexed as the private constructor reads it:
        // root layout at 0, icon at 1, title at 2 and radio button at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable fields, matching the two LiveData slots handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        // Links this binding to root so it can be found from the view later.
        setRootTag(root);
        mCallback865 = new ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone forces a full refresh, because every mask tested in executeBindings
            // includes 0x8, so all four view updates run.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((FeedbackItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedbackItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of the masks 0xd, 0xe and 0xc, so the icon, title and checked state
            // are recomputed, but the click listener is not attached again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        // Only field ID 0 marks the binding dirty; other property IDs reported for this LiveData
        // are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so changes made while the
        // views are being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        java.lang.Integer viewModelIconGetValue = null;
        int viewModelIconValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        boolean viewModelIsSelected = false;
        app.ui.filter.FeedbackItem viewModel = this.viewModel;

        // 0xf covers all four bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: if only the icon LiveData changed, dirtyFlags is 0x1; 0x1 & 0xd is non-zero
            // but 0x1 & 0xc and 0x1 & 0xe are zero, so only the icon value is read and only the
            // tint is reapplied below.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIcon()
                        viewModelIcon = viewModel.getTextColor();
                    }
                    // Registering with a null LiveData removes the observer from the previously
                    // registered one, so after a view-model switch the old item's icon no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, viewModelIcon);


                    if (viewModelIcon != null) {
                        viewModelIconGetValue = viewModelIcon.getValue();
                    }
                    // safeUnbox yields 0 when the view model, its LiveData or its current value is
                    // null.
                    viewModelIconValue = ViewDataBinding.safeUnbox(viewModelIconGetValue);
            }
            // Selection is a plain value, not LiveData, so the radio button changes on screen only
            // when a view model is set again or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected()
                        viewModelIsSelected = viewModel.getSelected();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getLabel();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ui.common.ImageBindings.tintImage(this.iconView, viewModelIconValue);
        }
        // Only a full rebind (bit 0x8) attaches the listener, so this runs after construction and
        // again only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback865);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsSelected);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        app.ui.filter.FeedbackItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flags: 0x1 icon, 0x2 title, 0x4 view model, 0x8 click listener / full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
