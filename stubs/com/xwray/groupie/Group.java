// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A run of items shown one after another: an Item is a group of one, a NestedGroup flattens its children. */
public interface Group {

    int getItemCount();

    @NonNull
    Item<?> getItem(int position);

    /** Position of the item among this group's items, or -1. */
    int getPosition(@NonNull Item<?> item);

    void registerGroupDataObserver(@NonNull GroupDataObserver observer);

    void unregisterGroupDataObserver(@NonNull GroupDataObserver observer);
}
