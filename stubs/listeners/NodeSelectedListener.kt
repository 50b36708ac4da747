// Stand-in for the node-picked callback of the tree-view library (not served here): receives the
// location node whose row was picked.
package listeners

import de.elridor.networking.models.services.ServiceProviderNode

fun interface NodeSelectedListener {
    fun invoke(node: ServiceProviderNode)
}
