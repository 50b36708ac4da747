/*
 * Static entry points for building comparators from selector functions, comparing two Comparables
 * and getting reverse order. Each call is forwarded unchanged to SortComparatorsCore.
 */
package app.sorting;

import java.util.Comparator;

import functions.Function1;

public abstract class SortComparators extends SortComparatorsSupport {

    public static Comparator comparing(Function1... selectors) {
        return SortComparatorsCore.comparing(selectors);
    }

    public static int compareValues(Comparable a, Comparable b) {
        return SortComparatorsCore.compareValues(a, b);
    }

    public static Comparator reverseOrder() {
        return SortComparatorsCore.reverseOrder();
    }
}
