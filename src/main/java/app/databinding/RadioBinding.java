/*
 * Data binding holder for a row with a label and a radio button, driven by a RadioViewModel.
 * inflate goes through ViewDataBinding.inflateInternal, and the view model is supplied through the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.radio.RadioViewModel;
import app.resources.LayoutIds;

public abstract class RadioBinding extends ViewDataBinding {

    public final TextView label;
    public final RadioButton radioButton;

    /**
     * No getter is declared here, so only this class and its subclasses can read it.
     */
    protected RadioViewModel viewModel;

    protected RadioBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.radioButton = radioButton;
    }

    public abstract void setViewModel(RadioViewModel viewModel);

    public static RadioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default binding component before delegating to the
        // four-argument overload.
        Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    public static RadioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the header_company layout id; attachToRoot is passed on, so the inflater
        // attaches the view to root when it is true.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.header_company, root, attachToRoot, component);
    }
}
