/*
 * Gives typed access to two image buttons and two texts under a ConstraintLayout root. inflate
 * builds the layout, then bind finds the four children by id or throws a NullPointerException
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Layouts;
import app.resources.ViewIds;

public final class ImageButtonPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    private ImageButtonPairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton firstButton, @NonNull ImageButton secondButton, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = Layouts.imageButtonPair;
        // The view is inflated without attaching so it still takes the parent's layout params,
        // then added by hand when asked. If attachToParent is true and parent is null, addView
        // throws.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ImageButtonPairBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id that came back
        // null. The order is first button, second button, first text, second text.
        int id = ViewIds.pairFirstButton;
        ImageButton firstButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = ViewIds.pairSecondButton;
            ImageButton secondButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = ViewIds.pairFirstText;
                TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = ViewIds.pairSecondText;
                    TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        // The root must itself be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        return new ImageButtonPairBinding((ConstraintLayout)rootView, firstButton, secondButton, firstText, secondText);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
