/*
 * Builds the provider model from a provider response, passing all five fields, company included,
 * as they are.
 */
package de.elridor.networking.models.services

fun ServiceProviderResponse.toServiceProvider(): ServiceProvider {
    return ServiceProvider(
        id = id,
        name = name,
        serviceType = serviceType,
        serviceImplementationType = serviceImplementationType,
        company = company
    )
}
