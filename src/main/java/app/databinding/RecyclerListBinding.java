/*
 * Binds a layout whose ConstraintLayout root holds one required RecyclerView. inflate builds the
 * view from LayoutIds.recycler_list and passes the root to bind, which checks for the list and
 * then wraps both views. getRoot returns the bound root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    private RecyclerListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list
    ) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View view) {
        // With only one view there is no lookup chain: a missing list throws at once, and the
        // message names ViewIds.list.
        final RecyclerView list = ViewBindings.findChildViewById(view, ViewIds.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ViewIds.list));
        }
        return new RecyclerListBinding((ConstraintLayout) view, list);
    }

    @NonNull
    public static RecyclerListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates detached and adds the view to parent only when attachToRoot is true; in that
        // case parent must be non-null.
        final View root = inflater.inflate(LayoutIds.recycler_list, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
