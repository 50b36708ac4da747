// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A header group that is always shown (group 0) and child groups (1, 2, ...) shown only while
 * expanded. getGroup(i) returns a child even while collapsed; only the shown items count.
 */
public class ExpandableGroup extends NestedGroup {

    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;

    public ExpandableGroup(@NonNull Group expandableItem) {
        this(expandableItem, false);
    }

    public ExpandableGroup(@NonNull Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        expandableItem.registerGroupDataObserver(this);
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /** The number of child groups, shown or not (the header is not one of them). */
    public int getChildCount() {
        return children.size();
    }

    /** Shows or hides the children, telling the adapter about the rows that come or go. */
    public void setExpanded(boolean isExpanded) {
        if (this.isExpanded != isExpanded) {
            onToggleExpanded();
        }
    }

    public void onToggleExpanded() {
        int parentCount = parent.getItemCount();
        int childCount = Section.itemCountOf(children);
        isExpanded = !isExpanded;
        if (isExpanded) {
            notifyItemRangeInserted(parentCount, childCount);
        } else {
            notifyItemRangeRemoved(parentCount, childCount);
        }
    }

    @Override
    public void add(@NonNull Group group) {
        int start = parent.getItemCount() + Section.itemCountOf(children);
        children.add(group);
        group.registerGroupDataObserver(this);
        if (isExpanded) notifyItemRangeInserted(start, group.getItemCount());
    }

    @Override
    public void addAll(@NonNull Collection<? extends Group> groups) {
        for (Group group : groups) add(group);
    }

    @Override
    public void remove(@NonNull Group group) {
        int index = indexOfChild(group);
        if (index < 0) return;
        int start = parent.getItemCount() + Section.itemCountOf(children.subList(0, index));
        int count = group.getItemCount();
        children.remove(index);
        group.unregisterGroupDataObserver(this);
        if (isExpanded) notifyItemRangeRemoved(start, count);
    }

    /** Shown groups: the header, plus the children while expanded. */
    @Override
    public int getGroupCount() {
        return 1 + (isExpanded ? children.size() : 0);
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }

    @Override
    public int getPosition(@NonNull Group group) {
        if (group == parent) return 0;
        int index = indexOfChild(group);
        return index >= 0 ? index + 1 : -1;
    }

    private int indexOfChild(Group group) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == group) return i;
        }
        return -1;
    }
}
