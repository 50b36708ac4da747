/*
 * Binding model for one provider row with display flags; selectProvider passes the wrapped
 * integration to the given listener.
 */
package app.models.state

import de.elridor.networking.models.services.ServiceProviderIntegration

class ServiceProviderRow(
    val location: ServiceProviderIntegration,
    val isLast: Boolean,
    val showDivider: Boolean,
    private val listener: (ServiceProviderIntegration) -> Unit
) {
    fun selectProvider() {
        listener(location)
    }
}
