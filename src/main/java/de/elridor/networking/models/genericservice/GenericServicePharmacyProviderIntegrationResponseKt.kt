/*
 * Maps a pharmacy integration response into its domain form. Only the provider is converted; the
 * id, chat flag and pharmacy id are copied unchanged.
 */
@file:JvmName("GenericServicePharmacyProviderIntegrationResponseKt")

package de.elridor.networking.models.genericservice

import de.elridor.networking.models.services.toServiceProvider

/**
 * Expression body, so the return type is inferred as GenericServicePharmacyProviderIntegration.
 */
fun GenericServicePharmacyProviderIntegrationResponse.toGenericServicePharmacyProviderIntegration() =
    GenericServicePharmacyProviderIntegration(
        id = id,
        serviceProvider = serviceProvider.toServiceProvider(),
        isSanaCorpChatEnabled = isSanaCorpChatEnabled,
        sanaCorpPharmacyId = sanaCorpPharmacyId,
    )
