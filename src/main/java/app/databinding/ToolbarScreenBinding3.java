/*
 * Gives typed access to a screen with a toolbar, header, subtitle and footer texts and a content
 * frame under a ConstraintLayout root. Both inflate methods create the layout and hand it to bind,
 * which finds all five children by id in a fixed order. A NullPointerException names the first
 * child not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Layouts;
import app.resources.ViewIds;

public final class ToolbarScreenBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Toolbar toolbar;

    private ToolbarScreenBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView headerText, @NonNull TextView subtitleText, @NonNull FrameLayout contentFrame, @NonNull TextView footerText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ToolbarScreenBinding3 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = Layouts.toolbarScreen;
        // The parent is passed only for its layout params, with attaching left false. addView runs
        // only when attachToParent is true, and then the parent must be non-null.
        Object innerView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView((View)innerView);
        }

        return bind((View)innerView);
    }

    @NonNull
    public static ToolbarScreenBinding3 bind(@NonNull View rootView) {
        // Order: header, subtitle, content frame, footer, toolbar. id always holds the id of the
        // current lookup, so the thrown message names the view that came back null.
        int id = ViewIds.headerText;
        TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) {
            id = ViewIds.toolbarSubtitleText;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds.contentFrame;
                FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (contentFrame != null) {
                    id = ViewIds.footerText;
                    TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (footerText != null) {
                        id = ViewIds.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // All five views were found. The root must be a ConstraintLayout or
                            // this cast throws ClassCastException.
                            return new ToolbarScreenBinding3((ConstraintLayout)rootView, headerText, subtitleText, contentFrame, footerText, toolbar);
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing id into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
