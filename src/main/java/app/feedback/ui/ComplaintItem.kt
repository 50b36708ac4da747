/*
 * Holds a row's display name and forwards clicks with that name to the listener.
 */
package app.feedback.ui

class ComplaintItem(
    val complaintName: String,
    private val listener: (String) -> Unit,
) {
    fun onClick() {
        listener(complaintName)
    }
}
