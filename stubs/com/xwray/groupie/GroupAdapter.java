// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of groups: its rows are the groups' items, one after another.
 * The view type of a row is its item's layout id; holders are made by inflating that layout and
 * handing the view to the item's createViewHolder. Changes reported by the groups become the
 * adapter's notify calls.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;
    private int spanCount = 1;
    /** The item last asked for its view type: RecyclerView creates a holder for it right after. */
    @Nullable
    private Item<?> lastItemForViewType;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (position < 0 || position >= getItemCount()) return spanCount;
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    // Groups

    public void add(@NonNull Group group) {
        int start = getItemCount();
        groups.add(group);
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        for (Group group : newGroups) {
            groups.add(group);
            group.registerGroupDataObserver(this);
        }
        notifyItemRangeInserted(start, Section.itemCountOf(newGroups));
    }

    public void remove(@NonNull Group group) {
        int index = indexOfGroup(group);
        if (index < 0) return;
        int start = itemCountBefore(index);
        int count = group.getItemCount();
        groups.remove(index);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, count);
    }

    public void clear() {
        for (Group group : groups) group.unregisterGroupDataObserver(this);
        groups.clear();
        notifyDataSetChanged();
    }

    /** Replaces all groups, reporting only the differences found by DiffUtil over the items. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        update(newGroups, true);
    }

    public void update(@NonNull Collection<? extends Group> newGroups, boolean detectMoves) {
        List<Group> next = new ArrayList<>(newGroups);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new Section.ItemDiffCallback(Section.flatten(groups), Section.flatten(next)), detectMoves);
        for (Group group : groups) group.unregisterGroupDataObserver(this);
        groups.clear();
        groups.addAll(next);
        for (Group group : groups) group.registerGroupDataObserver(this);
        result.dispatchUpdatesTo(this);
    }

    public int getGroupCount() {
        return groups.size();
    }

    @NonNull
    public Group getTopLevelGroup(int position) {
        return groups.get(position);
    }

    // Items

    @NonNull
    public Item<?> getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < start + count) return group.getItem(position - start);
            start += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + " of " + getItemCount() + " items");
    }

    @Nullable
    public Item<?> getItem(@NonNull VH holder) {
        return holder.getItem();
    }

    /** Position of the item among all rows, or -1. */
    public int getAdapterPosition(@NonNull Item<?> item) {
        int start = 0;
        for (Group group : groups) {
            int position = group.getPosition(item);
            if (position >= 0) return start + position;
            start += group.getItemCount();
        }
        return -1;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // Grids

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Asks each row's item for getSpanSize(spanCount, position). */
    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    // RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return Section.itemCountOf(groups);
    }

    @Override
    public int getItemViewType(int position) {
        Item<?> item = getItem(position);
        lastItemForViewType = item;
        return item.getViewType();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item<VH> item = (Item<VH>) itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        Item<VH> item = (Item<VH>) getItem(position);
        item.bind(holder, position, payloads, onItemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull VH holder) {
        Item<VH> item = (Item<VH>) holder.getItem();
        if (item != null) item.unbind(holder);
    }

    // GroupDataObserver: a top-level group changed

    @Override
    public void onChanged(@NonNull Group group) {
        // A top-level group that reports a whole change makes this stub redraw every row, while
        // Groupie notifies only that group's own rows, from its adapter position for its item
        // count.
        notifyDataSetChanged();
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

    // Helpers

    private Item<?> itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getViewType() == viewType) {
            return lastItemForViewType;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = getItem(i);
            if (item.getViewType() == viewType) return item;
        }
        throw new IllegalStateException("No item with view type " + viewType);
    }

    private int indexOfGroup(Group group) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) == group) return i;
        }
        return -1;
    }

    private int itemCountBefore(int groupIndex) {
        int count = 0;
        for (int i = 0; i < groupIndex; i++) count += groups.get(i).getItemCount();
        return count;
    }

    private int offsetOf(Group group) {
        int index = indexOfGroup(group);
        return index < 0 ? -1 : itemCountBefore(index);
    }
}
