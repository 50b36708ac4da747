/*
 * Marks a view type that adds nothing beyond the IndexedList contract.
 */
package app.ui2;

import app.util.IndexedList;

public interface BaseView extends IndexedList {
}
