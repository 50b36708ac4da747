/*
 * Row model for the "all services" filter option; onClick forwards to the supplied callback.
 */
package app.ui.filter

class AllServicesItem(
    val name: String,
    val selected: Boolean,
    private val listener: () -> Unit
) {

    fun onClick() {
        listener.invoke()
    }
}
