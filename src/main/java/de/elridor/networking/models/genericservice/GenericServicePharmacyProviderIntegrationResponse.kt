/*
 * Same shape as the pharmacy integration, but the provider stays a ServiceProviderResponse until
 * toGenericServicePharmacyProviderIntegration converts it.
 */
package de.elridor.networking.models.genericservice

import de.elridor.networking.models.services.ServiceProviderResponse

data class GenericServicePharmacyProviderIntegrationResponse(
    val id: Long,
    val serviceProvider: ServiceProviderResponse,
    val isSanaCorpChatEnabled: Boolean,
    val sanaCorpPharmacyId: String,
)
