/*
 * Gives typed access to a title, a separator view, a RecyclerView and a text under a
 * ConstraintLayout root. inflate creates the view and passes it to bind, which finds all four
 * children by id or throws, naming the missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.Layouts;
import app.resources.ViewIds;

public final class RecyclerListBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView titleText;

    private RecyclerListBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull View separatorView, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.separatorView = separatorView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = Layouts.recyclerList;
        // The view is inflated against the parent for its layout params but not attached. It is
        // added only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View rootView) {
        // Lookups run title, separator, list and then the text under ViewIds.footerText, stored as
        // emptyText. The first null result ends the chain with id still set to it.
        int id = ViewIds.listTitleText;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.separatorView;
            View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separatorView != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.footerText;
                    TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        // Arguments follow the constructor's order, not the field order. A root
                        // that is not a ConstraintLayout fails this cast.
                        return new RecyclerListBinding2((ConstraintLayout)rootView, titleText, separatorView, recyclerView, emptyText);
                    }
                }
            }
        }

        // getResourceName turns the missing id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
