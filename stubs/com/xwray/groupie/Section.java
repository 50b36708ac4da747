// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An optional header, the child groups, then an optional footer. */
public class Section extends NestedGroup {

    @Nullable
    private Group header;
    @Nullable
    private Group footer;
    private final List<Group> children = new ArrayList<>();

    public Section() {
    }

    public Section(@Nullable Group header) {
        this(header, new ArrayList<Group>());
    }

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        if (header != null) {
            this.header = header;
            header.registerGroupDataObserver(this);
        }
        addAll(children);
    }

    // Child groups

    /** A copy of the child groups (header and footer not included), safe to change the section while iterating. */
    @NonNull
    public List<Group> getGroups() {
        return new ArrayList<>(children);
    }

    @Override
    public void add(@NonNull Group group) {
        add(children.size(), group);
    }

    public void add(int index, @NonNull Group group) {
        int start = headerItemCount() + itemCountOf(children.subList(0, index));
        children.add(index, group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    @Override
    public void addAll(@NonNull Collection<? extends Group> groups) {
        if (groups.isEmpty()) return;
        int start = headerItemCount() + itemCountOf(children);
        for (Group group : groups) {
            children.add(group);
            group.registerGroupDataObserver(this);
        }
        notifyItemRangeInserted(start, itemCountOf(groups));
    }

    @Override
    public void remove(@NonNull Group group) {
        int index = indexOfChild(group);
        if (index < 0) return;
        int start = headerItemCount() + itemCountOf(children.subList(0, index));
        int count = group.getItemCount();
        children.remove(index);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, count);
    }

    /** Removes all child groups; header and footer stay. */
    public void clear() {
        if (children.isEmpty()) return;
        int count = itemCountOf(children);
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        notifyItemRangeRemoved(headerItemCount(), count);
    }

    /**
     * Replaces the child groups. The shown items before and after are compared with DiffUtil
     * (Item.isSameAs, hasSameContentAs, getChangePayload), and only the differences are reported.
     */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        update(newGroups, true);
    }

    /**
     * Groupie also lets a caller pass a DiffResult that was already worked out elsewhere, such as
     * on a background thread. This stub always computes the diff itself, on the calling thread,
     * before it swaps the children.
     */
    public void update(@NonNull Collection<? extends Group> newGroups, boolean detectMoves) {
        List<Group> groups = new ArrayList<>(newGroups);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new ItemDiffCallback(flatten(children), flatten(groups)), detectMoves);
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        children.addAll(groups);
        for (Group group : children) group.registerGroupDataObserver(this);
        final int offset = headerItemCount();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(offset + position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(offset + position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(offset + fromPosition, offset + toPosition);
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                notifyItemRangeChanged(offset + position, count, payload);
            }
        });
    }

    // Header and footer

    public void setHeader(@NonNull Group header) {
        removeHeader();
        this.header = header;
        header.registerGroupDataObserver(this);
        notifyItemRangeInserted(0, header.getItemCount());
    }

    public void removeHeader() {
        Group old = header;
        if (old == null) return;
        int count = old.getItemCount();
        header = null;
        old.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(0, count);
    }

    public void setFooter(@NonNull Group footer) {
        removeFooter();
        this.footer = footer;
        footer.registerGroupDataObserver(this);
        notifyItemRangeInserted(headerItemCount() + itemCountOf(children), footer.getItemCount());
    }

    public void removeFooter() {
        Group old = footer;
        if (old == null) return;
        int count = old.getItemCount();
        footer = null;
        old.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(headerItemCount() + itemCountOf(children), count);
    }

    // NestedGroup: header, children, footer

    @Override
    public int getGroupCount() {
        // Counts only the header, the child groups and the footer. Groupie's Section can also show
        // a placeholder group while it has no children, and can hide its header and footer when it
        // is empty. This stub has neither, so the header and footer always stay in place.
        return (header != null ? 1 : 0) + children.size() + (footer != null ? 1 : 0);
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        if (header != null) {
            if (position == 0) return header;
            position--;
        }
        if (position < children.size()) return children.get(position);
        if (footer != null && position == children.size()) return footer;
        throw new IndexOutOfBoundsException("No group at " + position);
    }

    @Override
    public int getPosition(@NonNull Group group) {
        int base = 0;
        if (header != null) {
            if (group == header) return 0;
            base = 1;
        }
        int index = indexOfChild(group);
        if (index >= 0) return base + index;
        if (footer != null && group == footer) return base + children.size();
        return -1;
    }

    // Helpers

    private int headerItemCount() {
        return header != null ? header.getItemCount() : 0;
    }

    private int indexOfChild(Group group) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == group) return i;
        }
        return -1;
    }

    static int itemCountOf(Collection<? extends Group> groups) {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    static List<Item<?>> flatten(Collection<? extends Group> groups) {
        List<Item<?>> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) items.add(group.getItem(i));
        }
        return items;
    }

    /** Compares two lists of items with the items' own sameness and content checks. */
    static final class ItemDiffCallback extends DiffUtil.Callback {
        private final List<Item<?>> oldItems;
        private final List<Item<?>> newItems;

        ItemDiffCallback(List<Item<?>> oldItems, List<Item<?>> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return newItems.get(newItemPosition).isSameAs(oldItems.get(oldItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newItems.get(newItemPosition).hasSameContentAs(oldItems.get(oldItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).getChangePayload(newItems.get(newItemPosition));
        }
    }
}
