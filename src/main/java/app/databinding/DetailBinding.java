/*
 * Maps a detail layout whose root is a ConstraintLayout onto typed fields. bind looks up thirteen
 * child views by resource id in a fixed order and builds the holder only when every one of them
 * exists. The inflate methods create the layout from LayoutIds.detail, optionally attach it to a
 * parent, and then hand it to bind, so both routes end in the same lookup and the same failure on
 * a missing view. Fields are final and set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind; it is kept private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final View fifthView;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;

    private DetailBinding(ConstraintLayout root,
                            View firstView,
                            View secondView,
                            View thirdView,
                            View fourthView,
                            TextView firstText,
                            TextView secondText,
                            TextView thirdText,
                            View fifthView,
                            TextView fourthText,
                            TextView fifthText,
                            TextView sixthText,
                            TextView seventhText,
                            TextView eighthText) {
        this.rootView = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fifthView = fifthView;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * Each step stores the resource id in id before the lookup, so when a lookup returns null and
     * breaks out, id still names the missing view. For example, if detail_third_view is absent,
     * the first two lookups succeed, the third breaks, and the message reports that third id; the
     * later ids are never checked.
     */
    public static DetailBinding bind(View view) {
        // Declared outside the labeled block so the code after the block can read the last id
        // tried.
        int id;

        // Leaving this block with break skips the constructor call and falls through to the
        // exception; only the return inside the block produces a binding.
        noView: {
            id = ResourceIds2.detail_first_view;
            View firstView = ViewBindings.findChildViewById(view, id);
            if (firstView == null) break noView;

            id = ResourceIds2.detail_second_view;
            View secondView = ViewBindings.findChildViewById(view, id);
            if (secondView == null) break noView;

            id = ResourceIds2.detail_third_view;
            View thirdView = ViewBindings.findChildViewById(view, id);
            if (thirdView == null) break noView;

            id = ResourceIds2.detail_fourth_view;
            View fourthView = ViewBindings.findChildViewById(view, id);
            if (fourthView == null) break noView;

            id = ResourceIds2.detail_first_text;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText == null) break noView;

            id = ResourceIds2.detail_second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) break noView;

            id = ResourceIds2.detail_third_text;
            TextView thirdText = ViewBindings.findChildViewById(view, id);
            if (thirdText == null) break noView;

            id = ResourceIds2.detail_fifth_view;
            View fifthView = ViewBindings.findChildViewById(view, id);
            if (fifthView == null) break noView;

            id = ResourceIds2.detail_fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(view, id);
            if (fourthText == null) break noView;

            id = ResourceIds2.detail_fifth_text;
            TextView fifthText = ViewBindings.findChildViewById(view, id);
            if (fifthText == null) break noView;

            id = ResourceIds2.detail_sixth_text;
            TextView sixthText = ViewBindings.findChildViewById(view, id);
            if (sixthText == null) break noView;

            id = ResourceIds2.detail_seventh_text;
            TextView seventhText = ViewBindings.findChildViewById(view, id);
            if (seventhText == null) break noView;

            id = ResourceIds2.detail_eighth_text;
            TextView eighthText = ViewBindings.findChildViewById(view, id);
            if (eighthText == null) break noView;

            // The cast requires the root of the layout to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new DetailBinding((ConstraintLayout) view, firstView, secondView, thirdView, fourthView, firstText, secondText, thirdText, fifthView, fourthText, fifthText, sixthText, seventhText, eighthText);
        }
        // Reached when a required child view is missing.
        String resName = view.getResources().getResourceName(id);
        // Throws with the resource name of the missing id, in the package:type/entry form that
        // getResourceName gives, instead of returning null, so callers never get a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    /**
     * Passes no parent, so the view is never attached and gets no layout params from a parent.
     */
    public static DetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the inflater build layout params
        // from the parent without adding the view yet.
        View view = inflater.inflate(LayoutIds.detail, parent, false);
        // When attachToParent is true, parent must be non-null; the view is added after inflation
        // and before bind runs.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
