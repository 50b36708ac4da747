package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

/**
 * Wraps a ConstraintLayout root and its one TextView under ViewIds.titleTextView. It offers only
 * bind, for a view that is already inflated.
 */
public final class TitleTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;

    private TitleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleTextBinding bind(@NonNull View rootView) {
        int id = ViewIds.titleTextView;
        // A missing TextView throws a NullPointerException with the id's resource name, and a root
        // of another type fails the cast.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            return new TitleTextBinding((ConstraintLayout)rootView, textView);
        } else {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
