/*
 * Inflates or binds the dialog_layout view tree, whose root is a ConstraintLayout, and returns a
 * holder with six required child views. inflate produces the view, optionally adds it to a parent,
 * then delegates to bind. bind is the single place that resolves and checks the children. A holder
 * is returned only when every child is present; otherwise bind throws NullPointerException.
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

public final class DialogLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final FrameLayout frameLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final RelativeLayout relativeLayout;
    public final TextView footerText;

    private DialogLayoutBinding(ConstraintLayout root, FrameLayout frameLayout, TextView firstText,
            TextView secondText, TextView thirdText, RelativeLayout relativeLayout, TextView footerText) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.relativeLayout = relativeLayout;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a detached view: with no parent, the layout params declared on the XML root are not
     * applied.
     */
    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. A non-null parent only supplies layout params, and
        // attaching is done by addView below. This way bind always receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(LayoutIds.dialog_layout, parent, false);
        // Passing attachToParent as true with a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeds, and id is updated before each call.
     * The exception therefore names the first child that cannot be found, in the order
     * content_frame, first_text, second_text, third_text, relative_layout, footer_text.
     */
    public static DialogLayoutBinding bind(View root) {
        int id = ResourceIds2.content_frame;
        FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
        if (frameLayout != null) {
            id = ResourceIds2.first_text;
            TextView firstText = ViewBindings.findChildViewById(root, id);
            if (firstText != null) {
                id = ResourceIds2.second_text;
                TextView secondText = ViewBindings.findChildViewById(root, id);
                if (secondText != null) {
                    id = ResourceIds2.third_text;
                    TextView thirdText = ViewBindings.findChildViewById(root, id);
                    if (thirdText != null) {
                        id = ResourceIds2.relative_layout;
                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(root, id);
                        if (relativeLayout != null) {
                            id = ResourceIds2.footer_text;
                            TextView footerText = ViewBindings.findChildViewById(root, id);
                            if (footerText != null) {
                                // root is cast only after all six children exist; a root that is
                                // not a ConstraintLayout then fails with ClassCastException.
                                return new DialogLayoutBinding((ConstraintLayout) root, frameLayout, firstText, secondText,
                                        thirdText, relativeLayout, footerText);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
