/*
 * Holds one status row's label, checked flag and resolved color, and forwards its click to a
 * callback.
 */
package app.feedback

class FeedbackStatusItem(
    val statusName: String,
    val selected: Boolean,
    val textColor: Int,
    private val listener: () -> Unit
) {

    fun triggerClick() {
        listener.invoke()
    }

}
