/*
 * Declares minimal read-only positional access: one element by index and the element count.
 */
package app.util;

public interface IndexedList {
    Object get(int index);

    int getCount();
}
