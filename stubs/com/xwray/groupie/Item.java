// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One row: a group of exactly one item. Its view type is its layout id; the adapter inflates that
 * layout and asks createViewHolder for the holder.
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    /** Items made without an id get a distinct negative one, so that they never match each other by id. */
    private static final AtomicLong AUTO_IDS = new AtomicLong(0);

    private final long id;
    @Nullable
    private GroupDataObserver observer;

    public Item() {
        this(AUTO_IDS.decrementAndGet());
    }

    public Item(long id) {
        this.id = id;
    }

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    /** Called with the payloads of a partial change; by default a full bind. */
    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        bind(viewHolder, position);
    }

    /** Called by the adapter: wires the holder, then binds. */
    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads,
                     @Nullable OnItemClickListener onItemClickListener) {
        viewHolder.bind(this, onItemClickListener);
        bind(viewHolder, position, payloads);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** Called when the holder is recycled. */
    public void unbind(@NonNull VH viewHolder) {
        viewHolder.unbind();
    }

    public long getId() {
        return id;
    }

    public int getViewType() {
        return getLayout();
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public boolean isClickable() {
        return true;
    }

    /** Same row (for diffing): by default the same view type and id. */
    public boolean isSameAs(@NonNull Item<?> other) {
        return getViewType() == other.getViewType() && getId() == other.getId();
    }

    /** Same content (for diffing): by default equals. */
    public boolean hasSameContentAs(@NonNull Item<?> other) {
        return equals(other);
    }

    /** Payload handed to bind when diffing finds this row changed into newItem; null for a full bind. */
    @Nullable
    public Object getChangePayload(@NonNull Item<?> newItem) {
        return null;
    }

    /** Rebinds this item's row. */
    public void notifyChanged() {
        notifyChanged(null);
    }

    /** Rebinds this item's row with a payload, which bind(..., payloads) receives. */
    public void notifyChanged(@Nullable Object payload) {
        if (observer != null) {
            observer.onItemRangeChanged(this, 0, 1, payload);
        }
    }

    // Group: a group of one

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Item has one position, asked for " + position);
        }
        return this;
    }

    @Override
    public int getPosition(@NonNull Item<?> item) {
        return item == this ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver observer) {
        if (this.observer == observer) {
            this.observer = null;
        }
    }
}
