// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the view of one item and remembers which item it shows. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {

    private Item<?> item;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && item != null
                    && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(item, v);
            }
        }
    };

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    public void bind(@NonNull Item<?> item, @Nullable OnItemClickListener onItemClickListener) {
        this.item = item;
        if (onItemClickListener != null && item.isClickable()) {
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(clickListener);
        }
    }

    public void unbind() {
        if (onItemClickListener != null) {
            itemView.setOnClickListener(null);
            onItemClickListener = null;
        }
        item = null;
    }

    public Item<?> getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
