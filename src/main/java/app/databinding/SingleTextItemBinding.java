/*
 * Inflates or binds a row whose LinearLayout root holds a single label TextView, and exposes the
 * label and the root. inflate never lets the inflater attach the view; it adds the view to the
 * parent itself when asked, then calls bind. bind throws a NullPointerException naming
 * single_text_item_label if that child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class SingleTextItemBinding implements androidx.viewbinding.ViewBinding {
    public final TextView label;
    private final LinearLayout rootView;

    private SingleTextItemBinding(LinearLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SingleTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.single_text_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast to LinearLayout, so a view whose root is another type fails with
     * ClassCastException even when the label is found.
     */
    public static SingleTextItemBinding bind(View view) {
        int i = ResourceIds2.single_text_item_label;
        TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (label != null) {
            return new SingleTextItemBinding((LinearLayout) view, label);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
