/*
 * Holds a screen layout with a toolbar, a title, a subtitle, a label and a FrameLayout container
 * under a ConstraintLayout root. inflate creates a detached instance by passing a null parent to
 * inflateAttached. inflateAttached inflates without letting the inflater attach the view, adds the
 * view to the parent only when attachToParent is true, then calls bind. bind resolves the five
 * children in a fixed order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ToolbarLayoutBinding3 implements androidx.viewbinding.ViewBinding {
    public final FrameLayout container;
    public final TextView label;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final Toolbar toolbar;
    public final TextView title;

    private ToolbarLayoutBinding3(ConstraintLayout rootView, TextView title, TextView subtitle, FrameLayout container, TextView label, Toolbar toolbar) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.label = label;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflater has no parent layout parameters to apply to the root, and
     * addView is never reached because attachToParent is false.
     */
    public static ToolbarLayoutBinding3 inflate(LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    public static ToolbarLayoutBinding3 inflateAttached(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.toolbar_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * The label is looked up under the same label ID that CheckBoxItemBinding uses. The order is
     * title, subtitle, container, label, toolbar. For example, a layout lacking only the toolbar
     * passes four lookups, then throws with the toolbar's resource name.
     */
    public static ToolbarLayoutBinding3 bind(View view) {
        int i = ResourceIds2.toolbar_layout_title;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (title != null) {
            i = ResourceIds2.toolbar_layout_subtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (subtitle != null) {
                i = ResourceIds2.toolbar_layout_container;
                FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (container != null) {
                    i = ResourceIds2.label;
                    TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (label != null) {
                        i = ResourceIds2.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (toolbar != null) {
                            return new ToolbarLayoutBinding3((ConstraintLayout) view, title, subtitle, container, label, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
