/*
 * Binds the welcome layout's icon, title, description, web link and button views to typed fields.
 * inflate inflates the layout, attaches it to the parent if asked, then hands the root to bind.
 * bind looks each child up by ID in a fixed order and builds the binding only when all five are
 * found. The first missing view ends the lookup, and a NullPointerException reports it by its
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;

/**
 * Bindings for the account-status (welcome) screen: icon, title, description, web link and the
 * action button.
 */
public final class WelcomeBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind fills it by casting the view it was given.
     */
    @NonNull
    private final ScrollView mRootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView myoWebLink;

    @NonNull
    public final Button openMyoWebButton;

    private WelcomeBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull TextView description,
            @NonNull TextView myoWebLink,
            @NonNull Button openMyoWebButton) {
        mRootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.myoWebLink = myoWebLink;
        this.openMyoWebButton = openMyoWebButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return mRootView;
    }

    @NonNull
    public static WelcomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the parent only supplies
        // layout parameters and the view is added below. Passing true with a null parent makes
        // parent.addView throw.
        View root = inflater.inflate(LayoutIds.welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View view) {
        // Holds the ID of the view being looked up, so after a break it names the one that was
        // missing.
        int id;
missingId: {
            id = de.elridor.R.id.welcome_icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = de.elridor.R.id.welcome_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = de.elridor.R.id.welcome_description;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description == null) {
                break missingId;
            }

            id = de.elridor.R.id.welcome_web_link;
            TextView myoWebLink = ViewBindings.findChildViewById(view, id);
            if (myoWebLink == null) {
                break missingId;
            }

            id = de.elridor.R.id.welcome_open_web_button;
            Button openMyoWebButton = ViewBindings.findChildViewById(view, id);
            if (openMyoWebButton == null) {
                break missingId;
            }

            // All five views were found at this point. A root that is not a ScrollView makes this
            // cast throw ClassCastException.
            return new WelcomeBinding((ScrollView) view, icon, title, description, myoWebLink,
                    openMyoWebButton);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
