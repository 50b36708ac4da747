/*
 * Holds a bare ConstraintLayout root with no bound children, and returns it from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderRootBinding implements ViewBinding {
    private final ConstraintLayout root;

    private PlaceholderRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Rejects null with a NullPointerException naming rootView; any view that is not a
     * ConstraintLayout fails the cast instead.
     */
    public static PlaceholderRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PlaceholderRootBinding((ConstraintLayout) rootView);
    }

}
