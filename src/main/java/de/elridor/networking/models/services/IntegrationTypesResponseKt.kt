/*
 * Copies a response entry's id and name unchanged into a parcelable IntegrationType.
 */
@file:JvmName("IntegrationTypesResponseKt")

package de.elridor.networking.models.services

fun IntegrationTypeResponse.toIntegrationType(): IntegrationType {
    return IntegrationType(
        id = this.id,
        name = this.name
    )
}
