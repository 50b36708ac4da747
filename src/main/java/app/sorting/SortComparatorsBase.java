/*
 * Package-private abstract layer over SortComparatorsCore that adds no members.
 */
package app.sorting;

abstract class SortComparatorsBase extends SortComparatorsCore {
}
