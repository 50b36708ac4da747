// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Listens to the changes of one group. Positions are item positions inside that group (its
 * flattened items, counted from 0).
 */
public interface GroupDataObserver {

    /** Anything may have changed, the item count included. */
    void onChanged(@NonNull Group group);

    void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload);

    void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount);

    void onItemMoved(@NonNull Group group, int fromPosition, int toPosition);
}
