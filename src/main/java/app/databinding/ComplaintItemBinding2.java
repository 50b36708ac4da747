/*
 * Holds typed references to the views of one complaint list item: a title, a nested list, an icon,
 * a subtitle, a status text and a constraint Group. inflate builds the layout from
 * LayoutIds.complaintItem and passes it to bind. bind finds each child by id and either returns a
 * fully filled binding or throws an exception that names the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ComplaintItemBinding2 implements androidx.viewbinding.ViewBinding {
    public final TextView title;
    public final RecyclerView list;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView status;
    public final Group group;
    private final ConstraintLayout rootView;

    private ComplaintItemBinding2(ConstraintLayout root, TextView title, RecyclerView list, ImageView icon, TextView subtitle, TextView status, Group group) {
        this.rootView = root;
        this.title = title;
        this.list = list;
        this.icon = icon;
        this.subtitle = subtitle;
        this.status = status;
        this.group = group;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ComplaintItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false, so the returned view is the item root
        // itself, and attaching is then done by hand with addView. When attachToParent is true,
        // parent must not be null.
        View view = inflater.inflate(LayoutIds.complaintItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * root must be a ConstraintLayout. The lookups run in field order, and each one runs only if
     * every earlier one succeeded.
     */
    public static ComplaintItemBinding2 bind(View root) {
        // Holds the id of the view being looked up, so a failure reports the missing one.
        int id = ResourceIds2.complaintItemTitle;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = ResourceIds2.complaintItemList;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (list != null) {
                id = ResourceIds2.complaintItemIcon;
                ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (icon != null) {
                    id = ResourceIds2.complaintItemSubtitle;
                    TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (subtitle != null) {
                        id = ResourceIds2.complaintItemStatus;
                        TextView status = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (status != null) {
                            id = ResourceIds2.complaintItemGroup;
                            Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (group != null) {
                                // Reached only after all six lookups are non-null, so every field
                                // of the returned binding is set.
                                return new ComplaintItemBinding2((ConstraintLayout) root, title, list, icon, subtitle, status, group);
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of the lookup that returned null. For example, when the title and list
        // are found but the icon is not, the message names complaintItemIcon.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
