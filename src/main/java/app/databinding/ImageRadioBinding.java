/*
 * Data binding holder for a list row with a label, an image and a radio button, backed by a
 * FeedbackStatusItem. Rows are created through the inflate overloads, which call
 * ViewDataBinding.inflateInternal with the image_radio_item layout, and the item is supplied
 * through the abstract setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feedback.FeedbackStatusItem;
import app.resources.LayoutIds;

public abstract class ImageRadioBinding extends ViewDataBinding {

    public final TextView label;
    public final ImageView image;
    public final RadioButton radioButton;

    /**
     * getItem returns this field directly, so it is null until a subclass assigns it.
     */
    protected FeedbackStatusItem viewModel;

    protected ImageRadioBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, ImageView image, RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.image = image;
        this.radioButton = radioButton;
    }

    public abstract void setItem(FeedbackStatusItem item);

    public FeedbackStatusItem getItem() {
        return viewModel;
    }

    public static ImageRadioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component when the caller has none to supply.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ImageRadioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed through unchanged, so the inflater, not this class, adds the view
        // to root when it is true.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.image_radio_item, root, attachToRoot, component);
    }
}
