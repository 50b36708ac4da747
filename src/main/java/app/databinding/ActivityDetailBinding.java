/*
 * Binds the detail screen layout to typed references for its eleven child views, all under a
 * ConstraintLayout root. inflate builds the view tree from LayoutIds.activityDetail, attaches it
 * to the parent if asked, and passes it to bind. bind looks up each required child by its
 * ResourceIds2 ID in a fixed order. It either builds the binding or throws, naming the first ID it
 * could not find. After that the references are final, and getRoot returns the same root every
 * time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind because the constructor is private, and each field is set once and
 * never reassigned.
 */
public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View divider;

    /**
     * This is a ConstraintLayout Group, so changing its visibility also applies to the views it
     * references in the layout.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView caption;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView footer;

    private ActivityDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView title,
            @NonNull RecyclerView list,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView subtitle,
            @NonNull View divider,
            @NonNull Group group,
            @NonNull View separator,
            @NonNull TextView caption,
            @NonNull CircleImageView avatar,
            @NonNull TextView count,
            @NonNull TextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.list = list;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
        this.divider = divider;
        this.group = group;
        this.separator = separator;
        this.caption = caption;
        this.avatar = avatar;
        this.count = count;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here with attach set to false. The root gets layout parameters from
        // the parent but is not added yet; adding it is left to the flag check below.
        View root = inflater.inflate(LayoutIds.activityDetail, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly. With a null parent and false, the root is returned unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it still holds the ID whose view was not
        // found.
        int id;
        // Each null lookup breaks out of this labeled block. The return inside it runs only if all
        // eleven lookups succeed.
        missingId: {
            id = ResourceIds2.detailTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Example: if the title is found but no view carries detailList, the break below
            // leaves id equal to detailList and the exception names that resource.
            id = ResourceIds2.detailList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds2.detailScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds2.detailSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds2.detailDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds2.detailGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ResourceIds2.detailSeparator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds2.detailCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds2.detailAvatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds2.detailCount;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = ResourceIds2.detailFooter;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The passed root must itself be a ConstraintLayout. Any other root type fails this
            // cast with a ClassCastException, and only after every lookup has succeeded.
            return new ActivityDetailBinding((ConstraintLayout) rootView, title, list, scrollView,
                    subtitle, divider, group, separator, caption, avatar, count, footer);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message, so the view reported is the first one missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
