package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.ServiceItem;
import app.resources.LayoutIds;

/**
 * Abstract base class for binding specific to the radio option view model.
 */
public abstract class RadioOptionBinding8 extends ViewDataBinding {

    /**
     * Set by subclasses in setViewModel and may be null.
     */
    protected ServiceItem mViewModel;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final RadioButton radioSelect;

    /**
     * Protected constructor used by data binding generated subclasses.
     *
     * @param dataBindingComponent Data binding component instance.
     * @param view Root view of the binding.
     * @param localFieldCount Number of binding fields.
     * @param textTitle Title view.
     * @param radioSelect Radio button view.
     */
    protected RadioOptionBinding8(
            Object dataBindingComponent,
            View view,
            int localFieldCount,
            TextView textTitle,
            RadioButton radioSelect) {
        // Views are assigned once and are final. The argument order must match the field each view
        // is meant for, since the title and radio button differ only by position.
        super(dataBindingComponent, view, localFieldCount);
        this.textTitle = textTitle;
        this.radioSelect = radioSelect;
    }

    /**
     * Inflates the layout without a data binding component.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether the layout should be attached to the parent container.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static RadioOptionBinding8 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with a custom data binding component.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether the layout should be attached to the parent container.
     * @param dataBindingComponent Data binding component instance.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static RadioOptionBinding8 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object dataBindingComponent) {
        // Inflates LayoutIds.item_service_type_filter. The value from u() is returned as this type, so
        // that layout must produce a RadioOptionBinding8.
        return ViewDataBinding.inflateInternal(
                inflater, LayoutIds.item_service_type_filter, parent, attachToParent, dataBindingComponent);
    }

    /**
     * Bind the provided view model to this binding.
     *
     * @param viewModel Service item view model.
     */
    public abstract void setViewModel(@Nullable ServiceItem viewModel);
}
