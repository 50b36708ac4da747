/*
 * Inflates or binds a row layout holding an icon and four text views (title, subtitle, detail,
 * badge) under a ConstraintLayout root, and exposes them as final fields. inflate always inflates
 * without letting the inflater attach the view, adds it to the parent itself when asked, then
 * delegates to bind. bind looks up the five children in order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class FourTextItemBinding implements androidx.viewbinding.ViewBinding {
    public final TextView badge;
    public final TextView detail;
    public final ImageView icon;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    private FourTextItemBinding(ConstraintLayout rootView, ImageView icon, TextView title, TextView subtitle, TextView detail, TextView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.badge = badge;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent false the parent only lends its layout parameters to the inflated root
     * and is left unchanged. With attachToParent true viewGroup must be non-null, because addView
     * is called on it.
     */
    public static FourTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.four_text_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is icon, title, subtitle, detail, badge. If, say, detail is absent, the
     * NullPointerException carries the resource name of four_text_item_detail and badge is never
     * looked up.
     */
    public static FourTextItemBinding bind(View view) {
        int i = ResourceIds2.four_text_item_icon;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (icon != null) {
            i = ResourceIds2.four_text_item_title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (title != null) {
                i = ResourceIds2.four_text_item_subtitle;
                TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (subtitle != null) {
                    i = ResourceIds2.four_text_item_detail;
                    TextView detail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (detail != null) {
                        i = ResourceIds2.four_text_item_badge;
                        TextView badge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (badge != null) {
                            return new FourTextItemBinding((ConstraintLayout) view, icon, title, subtitle, detail, badge);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
