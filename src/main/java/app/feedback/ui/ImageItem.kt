/*
 * Binding model for one image row, whose click passes the image string to the listener.
 */
package app.feedback.ui

class ImageItem(
    private val image: String,
    val selected: Boolean,
    private val listener: (String) -> Unit,
) {
    fun onClick() {
        listener(image)
    }
}
