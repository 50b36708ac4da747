package app.databinding;

import app.resources.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.Layouts;
import app.ui.filter.AllFeedbackItem;

/**
 * Data-binding base for LayoutIds.header_status_filter. label and radioButton are fixed at construction,
 * while the AllFeedbackItem can be replaced through setViewModel.
 */
public abstract class RadioOptionBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final RadioButton radioButton;
    @Bindable
    protected AllFeedbackItem viewModel;

    protected RadioOptionBinding4(Object bindingComponent, View root, int localFieldCount, TextView label, RadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.radioButton = radioButton;
    }

    @NonNull
    public static RadioOptionBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithTarget(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RadioOptionBinding4 inflateWithTarget(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dbiTarget) {
        // The cast holds only when the binding created for LayoutIds.header_status_filter is this type. Any
        // other type throws ClassCastException.
        return (RadioOptionBinding4)inflateInternal(inflater, LayoutIds.header_status_filter, root, attachToRoot, dbiTarget);
    }

    public abstract void setViewModel(@Nullable AllFeedbackItem viewModel);
}
