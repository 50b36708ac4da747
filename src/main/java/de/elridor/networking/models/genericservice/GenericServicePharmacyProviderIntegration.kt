/*
 * Holds a pharmacy provider integration with a domain ServiceProvider; it is built from the
 * response type by toGenericServicePharmacyProviderIntegration.
 */
package de.elridor.networking.models.genericservice

import de.elridor.networking.models.services.ServiceProvider

data class GenericServicePharmacyProviderIntegration(
    val id: Long,
    val serviceProvider: ServiceProvider,
    val isSanaCorpChatEnabled: Boolean,
    val sanaCorpPharmacyId: String,
)
