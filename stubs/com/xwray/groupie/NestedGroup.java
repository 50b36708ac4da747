// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A group made of child groups whose items are shown one after another. Only the first
 * getGroupCount() groups are shown (an ExpandableGroup hides its children by counting fewer).
 * It listens to its children and passes their changes on, shifted to its own positions.
 */
public abstract class NestedGroup implements Group, GroupDataObserver {

    private final List<GroupDataObserver> observers = new ArrayList<>();

    /** Number of child groups currently shown. */
    public abstract int getGroupCount();

    @NonNull
    public abstract Group getGroup(int position);

    /** Index of the child group, or -1. */
    public abstract int getPosition(@NonNull Group group);

    public abstract void add(@NonNull Group group);

    public abstract void addAll(@NonNull Collection<? extends Group> groups);

    public abstract void remove(@NonNull Group group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int count = group.getItemCount();
            if (position < start + count) {
                return group.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + " of a group of " + getItemCount() + " items");
    }

    @Override
    public int getPosition(@NonNull Item<?> item) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) {
                return start + position;
            }
            start += group.getItemCount();
        }
        return -1;
    }

    /** Items shown before the child group at index groupIndex. */
    protected int getItemCountBeforeGroup(int groupIndex) {
        int count = 0;
        for (int i = 0; i < groupIndex && i < getGroupCount(); i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    /** Rebinds every item shown by this group. */
    public void notifyChanged() {
        notifyItemRangeChanged(0, getItemCount(), null);
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver observer) {
        observers.remove(observer);
    }

    // Telling the observers about changes of this group (positions in this group's items)

    protected void notifyDataSetInvalidated() {
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onChanged(this);
    }

    protected void notifyItemRangeChanged(int start, int count, @Nullable Object payload) {
        if (count <= 0) return;
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(this, start, count, payload);
    }

    protected void notifyItemRangeInserted(int start, int count) {
        if (count <= 0) return;
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(this, start, count);
    }

    protected void notifyItemRangeRemoved(int start, int count) {
        if (count <= 0) return;
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(this, start, count);
    }

    protected void notifyItemMoved(int from, int to) {
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onItemMoved(this, from, to);
    }

    // Changes of a child group, passed on when that child is shown

    /** Offset of a shown child group's items in this group, or -1 if the child is not shown. */
    private int offsetOf(Group child) {
        int index = getPosition(child);
        if (index < 0 || index >= getGroupCount()) return -1;
        return getItemCountBeforeGroup(index);
    }

    @Override
    public void onChanged(@NonNull Group group) {
        if (offsetOf(group) >= 0) notifyDataSetInvalidated();
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload) {
        int offset = offsetOf(group);
        if (offset >= 0) notifyItemRangeChanged(offset + positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset >= 0) notifyItemRangeInserted(offset + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset >= 0) notifyItemRangeRemoved(offset + positionStart, itemCount);
    }

    @Override
    public void onItemMoved(@NonNull Group group, int fromPosition, int toPosition) {
        int offset = offsetOf(group);
        if (offset >= 0) notifyItemMoved(offset + fromPosition, offset + toPosition);
    }
}
