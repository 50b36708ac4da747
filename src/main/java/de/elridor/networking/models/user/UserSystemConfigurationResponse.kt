/*
 * Bundles the feature settings and service provider integrations that make up a user's system
 * configuration; both are required, non-null constructor values.
 */
package de.elridor.networking.models.user

import de.elridor.networking.models.features.FeaturesResponse
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse

data class UserSystemConfigurationResponse(val features: FeaturesResponse,
                                           val integrations: ServiceProviderIntegrationsResponse)
