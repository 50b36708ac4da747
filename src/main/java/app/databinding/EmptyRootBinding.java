/*
 * Wraps a ConstraintLayout root that has no child views to bind, and exposes it through getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyRootBinding implements ViewBinding {
    private final ConstraintLayout root;

    private EmptyRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A null view throws NullPointerException naming rootView, and a view that is not a
     * ConstraintLayout fails the cast.
     */
    public static EmptyRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyRootBinding((ConstraintLayout) rootView);
    }

}
