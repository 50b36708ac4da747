/*
 * Binds a ConstraintLayout holding two TextViews: bind finds both by id and builds the holder.
 * There is no inflate method, so the caller must inflate the layout and pass in its root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView firstText;
    public final TextView secondText;

    private TwoTextBinding(ConstraintLayout root,
                             TextView firstText,
                             TextView secondText) {
        this.rootView = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * id is set before each lookup, so if two_text_first is missing, the second lookup never runs
     * and the exception names two_text_first.
     */
    public static TwoTextBinding bind(View view) {
        int id;

        noView: {
            id = ResourceIds2.two_text_first;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText == null) break noView;

            id = ResourceIds2.two_text_second;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) break noView;

            // Throws ClassCastException if the passed root is not a ConstraintLayout.
            return new TwoTextBinding((ConstraintLayout) view, firstText, secondText);
        }
        // Reached when a required child view is missing.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

}
