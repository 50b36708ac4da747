/*
 * Wraps the frame_text layout, whose root is a ConstraintLayout, in a holder with five typed
 * children: a FrameLayout, three TextViews and a RelativeLayout. inflate creates the layout and
 * calls bind, which finds each child by id in order and stops at the first missing one with an
 * exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FrameLayout frame;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView thirdText;
    public final RelativeLayout container;

    private FrameTextBinding(ConstraintLayout root,
                              FrameLayout frame,
                              TextView titleText,
                              TextView detailText,
                              TextView thirdText,
                              RelativeLayout container) {
        this.rootView = root;
        this.frame = frame;
        this.titleText = titleText;
        this.detailText = detailText;
        this.thirdText = thirdText;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    public static FrameTextBinding bind(View view) {
        int id;

        noView: {
            // The frame is checked first, so if it and later children are all missing, only the
            // frame's id appears in the error.
            id = ResourceIds2.frame_text_frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame == null) break noView;

            id = ResourceIds2.frame_text_first;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break noView;

            id = ResourceIds2.frame_text_second;
            TextView detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) break noView;

            id = ResourceIds2.frame_text_third;
            TextView thirdText = ViewBindings.findChildViewById(view, id);
            if (thirdText == null) break noView;

            id = ResourceIds2.frame_text_container;
            // findChildViewById is generic, so a view with this id that is not a RelativeLayout
            // fails with ClassCastException at this assignment rather than with the missing-view
            // error.
            RelativeLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break noView;

            // Reached only when all five lookups returned non-null views; the cast needs a
            // ConstraintLayout root.
            return new FrameTextBinding((ConstraintLayout) view, frame, titleText, detailText, thirdText, container);
        }
        // Reached when a required child view is missing.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    public static FrameTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still gives layout params from parent. Because addView
        // is then called on parent, it must be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.frame_text, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
