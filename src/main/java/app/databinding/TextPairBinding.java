/*
 * Gives typed access to two TextViews under a ConstraintLayout root. inflate creates the layout
 * and passes it to bind, which finds both texts by id or throws a NullPointerException naming the
 * missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Layouts;
import app.resources.ViewIds;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    private TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = Layouts.textPair;
        // Inflating with attach set to false keeps the parent's layout params. The view is added
        // afterwards only when asked, and that needs a non-null parent.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // The first text is looked up before the second. id is updated before each lookup, so the
        // error names whichever lookup returned null.
        int id = ViewIds.textPairFirst;
        TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ViewIds.textPairSecond;
            TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                // Both texts were found. The cast requires the root to be a ConstraintLayout.
                return new TextPairBinding((ConstraintLayout)rootView, firstText, secondText);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
