// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A header item of an ExpandableGroup; the group hands itself over when it is created. */
public interface ExpandableItem {
    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
