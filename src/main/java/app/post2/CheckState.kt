package app.post2

/**
 * The check state of a recipient (a location or a resident) when a post is created: chosen, not
 * chosen, or a location whose descendants are only partly chosen. Parcels store the constant name.
 */
enum class CheckState {
    SELECTED,
    UNSELECTED,
    INDETERMINATE
}
