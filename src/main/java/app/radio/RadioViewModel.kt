package app.radio

/**
 * The header row of the complaint-feed company filter (layout header_company), the choice that
 * stands for all companies: its text, whether it is chosen, and the action a tap runs.
 */
class RadioViewModel(val text: String, val isSelected: Boolean, private val listener: () -> Unit) {

    fun onClick() {
        listener()
    }
}
