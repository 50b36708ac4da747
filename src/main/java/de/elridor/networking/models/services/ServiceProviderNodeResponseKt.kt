/*
 * Copies a node response into the parcelable node model, field by field.
 */
package de.elridor.networking.models.services

fun ServiceProviderNodeResponse.toServiceProviderNode(): ServiceProviderNode {
    return ServiceProviderNode(
        id = id,
        name = name
    )
}
