/*
 * Declares the data-binding holder for a complaint option row with a radio button and a label,
 * tied to a ComplaintItem model. A concrete subclass implements setModel. inflate reaches that
 * subclass by inflating LayoutIds.complaint_ground_list_item through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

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

import app.feedback.ui.ComplaintItem;
import app.resources.LayoutIds;

public abstract class RadioOptionBinding7 extends ViewDataBinding {

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView labelText;

    @Bindable
    protected ComplaintItem mModel;

    protected RadioOptionBinding7(Object bindingComponent, View view, int localFieldCount, RadioButton radioButton, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.radioButton = radioButton;
        this.labelText = textView;
    }

    @NonNull
    public static RadioOptionBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null. attachToRoot decides whether the row is added to root.
     */
    @NonNull
    public static RadioOptionBinding7 inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.complaint_ground_list_item, root, attachToRoot, component);
    }

    public abstract void setModel(@Nullable ComplaintItem mModel);
}
