package app.option

/**
 * One radio row of a single-choice list (layout item_company): its text, whether it is the
 * selected row, and what a tap does.
 */
class ItemViewModel(
    val text: String,
    private val selected: Boolean,
    private val listener: () -> Unit
) {
    fun isSelected(): Boolean = selected

    fun onClick() {
        listener()
    }
}
