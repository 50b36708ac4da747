/*
 * Wraps a form layout holding a Material text field: the TextInputLayout and the
 * TextInputEditText, both found under a ConstraintLayout root. inflate inflates without attaching,
 * adds the view to the given parent only when attachToParent is true, and returns what bind
 * returns. bind finds the edit text first and the layout second.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class TextInputFormBinding implements androidx.viewbinding.ViewBinding {
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    private final ConstraintLayout rootView;

    private TextInputFormBinding(ConstraintLayout rootView, TextInputEditText nameInput, TextInputLayout nameLayout) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent false, viewGroup only supplies layout parameters to the inflater and may
     * be null. With true it must be non-null, because addView is called on it.
     */
    public static TextInputFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.text_input_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * If both children are missing, the message names text_input, because the search stops at the
     * first failed lookup.
     */
    public static TextInputFormBinding bind(View view) {
        int i = ResourceIds2.text_input;
        TextInputEditText nameInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (nameInput != null) {
            i = ResourceIds2.text_input_layout;
            TextInputLayout nameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (nameLayout != null) {
                return new TextInputFormBinding((ConstraintLayout) view, nameInput, nameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
