/*
 * Binds a search bar whose root is a ConstraintLayout to its search button and query input. bind
 * finds both by id and throws a NullPointerException naming the first one absent, and getRoot
 * returns the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds2;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final EditText queryInput;

    private SearchBarBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton searchButton,
        @NonNull EditText queryInput
    ) {
        this.root = rootView;
        this.searchButton = searchButton;
        this.queryInput = queryInput;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View view) {
        // Checked first, so if both views are missing the message names search_button, not
        // search_query_input.
        int id = ResourceIds2.search_button;
        ImageButton searchButton = ViewBindings.findChildViewById(view, id);
        if (searchButton != null) {
            id = ResourceIds2.search_query_input;
            EditText queryInput = ViewBindings.findChildViewById(view, id);
            if (queryInput != null) {
                // The root is cast only after both children are found; a root of another class
                // throws ClassCastException here.
                return new SearchBarBinding((ConstraintLayout) view, searchButton, queryInput);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
