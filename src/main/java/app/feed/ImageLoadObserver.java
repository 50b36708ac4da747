/*
 * Extends IndexedList without declaring any methods of its own.
 */
package app.feed;

import app.util.IndexedList;

public interface ImageLoadObserver extends IndexedList {
}
