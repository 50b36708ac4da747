package app.item

/**
 * One company row of the complaint-feed company filter (layout item_company): its name, whether
 * it is the chosen one, and the action a tap on the row runs.
 */
class ItemViewModel(val text: String, val isSelected: Boolean, private val listener: () -> Unit) {

    fun onClick() {
        listener()
    }
}
