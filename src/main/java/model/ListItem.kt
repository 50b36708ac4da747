package model

/**
 * One row of the settings list: a title, a type that decides how the row looks and what it opens,
 * and an optional date label.
 */
data class ListItem(
    val title: String?,
    val type: Int,
    val date: String? = null
)
