/*
 * Binds a screen layout with a toolbar, title, subtitle and footer texts, and a content frame
 * under a ConstraintLayout root. inflate and inflateInto create the tree from
 * LayoutIds.toolbarScreen. bind looks up the five children and either returns the binding or
 * throws, naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ToolbarScreenBinding4 implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout contentFrame;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView footerText;

    private ToolbarScreenBinding4(ConstraintLayout rootView, TextView titleText, TextView subtitleText, FrameLayout contentFrame, TextView footerText, Toolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    /**
     * Nested checks take the place of a labelled break. id is reassigned before each lookup, so
     * when any check fails control falls through to the throw with id still naming that view.
     * Lookup order is title, subtitle, frame, footer, toolbar; the footer is the text view under
     * labelText. The root is cast to ConstraintLayout only once all five are found.
     */
    public static ToolbarScreenBinding4 bind(View view) {
        int id = ResourceIds2.screenTitleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds2.screenSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ResourceIds2.screenContentFrame;
                FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                if (contentFrame != null) {
                    id = ResourceIds2.labelText;
                    TextView footerText = ViewBindings.findChildViewById(view, id);
                    if (footerText != null) {
                        id = ResourceIds2.screenToolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            return new ToolbarScreenBinding4((ConstraintLayout) view, titleText, subtitleText, contentFrame, footerText, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ToolbarScreenBinding4 inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    public static ToolbarScreenBinding4 inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false and attached by hand, so bind always receives the layout's
        // root. viewGroup must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(LayoutIds.toolbarScreen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
