/*
 * View binding for a layout rooted at a NestedScrollView, holding a header container, an avatar, a
 * list and three text views. inflate builds the view and hands it to bind. bind resolves the
 * children by id and returns a binding, or throws an exception naming the first id not found. The
 * root scroll view is exposed twice, through getRoot and through the scrollView field, and both
 * refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/**
 * Bindings for a nested scroll layout with a header and a list.
 */
public final class ProfileScrollBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView mRootView;

    /**
     * Root scroll container wrapping the content.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textBody;

    /**
     * The parameter order differs from the field order, and bind passes the root for both
     * scrollViewRoot and scrollView.
     */
    private ProfileScrollBinding(
            @NonNull NestedScrollView scrollViewRoot,
            @NonNull ConstraintLayout layoutHeader,
            @NonNull ImageView imageAvatar,
            @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerList,
            @NonNull TextView textTitle,
            @NonNull TextView textSubtitle,
            @NonNull TextView textBody) {
        mRootView = scrollViewRoot;
        this.scrollView = scrollView;
        this.layoutHeader = layoutHeader;
        this.imageAvatar = imageAvatar;
        this.recyclerList = recyclerList;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textBody = textBody;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return mRootView;
    }

    /**
     * Inflates the layout with an optional attachment to the parent view group.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether the inflated view should be attached to {@code parent}.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static ProfileScrollBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params and the returned
        // view is this layout's own root.
        View root = inflater.inflate(LayoutIds.profile_scroll, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view.
     *
     * @param view Inflated root view.
     *
     * @return Binding instance referencing the provided view.
     */
    @NonNull
    public static ProfileScrollBinding bind(@NonNull View view) {
        int id;
missingId: {
            // The header is found through the container id. The view found there must be a
            // ConstraintLayout, or the assignment throws ClassCastException.
            id = ResourceIds2.container;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(view, id);
            if(layoutHeader == null) {
                break missingId;
            }

            id = ResourceIds2.profile_image;
            ImageView imageAvatar = ViewBindings.findChildViewById(view, id);
            if(imageAvatar == null) {
                break missingId;
            }

            // The scroll view is the root itself, not a child, so it needs no lookup and no
            // missing check. The cast requires the root to be a NestedScrollView.
            NestedScrollView scrollView = (NestedScrollView) view;

            // id is set before each lookup, so a break reports the exact missing view. For
            // example, if the list is absent, the header and avatar were already found and the
            // message names the list id.
            id = ResourceIds2.profile_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if(recyclerList == null) {
                break missingId;
            }

            id = ResourceIds2.profile_title_text;
            TextView textTitle = ViewBindings.findChildViewById(view, id);
            if(textTitle == null) {
                break missingId;
            }

            id = ResourceIds2.profile_subtitle_text;
            TextView textSubtitle = ViewBindings.findChildViewById(view, id);
            if(textSubtitle == null) {
                break missingId;
            }

            id = ResourceIds2.profile_body_text;
            TextView textBody = ViewBindings.findChildViewById(view, id);
            if(textBody == null) {
                break missingId;
            }

            // The root is passed twice, once as the root and once for the scrollView field.
            return new ProfileScrollBinding(scrollView, layoutHeader, imageAvatar, scrollView,
                    recyclerList, textTitle, textSubtitle, textBody);
        }
        // Turns the last looked-up id into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
