/*
 * Declares the typed data-binding holder for the image-and-label layout, which shows a
 * CountryCodeItemUiModel. A concrete subclass supplies the views and implements setViewModel.
 * inflate reaches that subclass through ViewDataBinding.inflateInternal, which inflates
 * LayoutIds.imageLabel and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.countrycode.ui.CountryCodeItemUiModel;
import app.resources.LayoutIds;

public abstract class ImageLabelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @Bindable
    protected CountryCodeItemUiModel mViewModel;

    protected ImageLabelBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.labelText = textView;
        this.iconImage = imageView;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up and passed on.
        Object component = DataBindingUtil.getDefaultComponent();
        // Passes the default component, so the binding is built with it.
        return inflateInternal(inflater, root, attachToRoot, component);
    }

    /**
     * component is passed through as given and may be null. attachToRoot decides whether the
     * inflated view is added to root.
     */
    @NonNull
    public static ImageLabelBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.imageLabel, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable CountryCodeItemUiModel mViewModel);
}
