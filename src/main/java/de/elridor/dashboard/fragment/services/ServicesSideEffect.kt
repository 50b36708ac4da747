package de.elridor.dashboard.fragment.services

import de.elridor.networking.models.services.ServiceProviderIntegration

/**
 * Where a tap on a provider in the services tab leads.
 */
sealed class ServicesSideEffect {
    /** Several integrations of one provider: the user picks one. */
    data class PickIntegrations(val integrations: List<ServiceProviderIntegration>) : ServicesSideEffect()

    /** A laundry integration: its complaints. */
    data class Complaints(val integration: ServiceProviderIntegration) : ServicesSideEffect()

    /** Any other generic integration: its list of messages. */
    data class GenericServiceList(val integration: ServiceProviderIntegration) : ServicesSideEffect()

    /** A kitchen integration: meal ordering. */
    data class Kitchen(val integration: ServiceProviderIntegration) : ServicesSideEffect()

    /** A pharmacy integration: the pharmacy chat. */
    data class Pharmacy(val integration: ServiceProviderIntegration) : ServicesSideEffect()

    companion object {
        fun Multiple(integrations: List<ServiceProviderIntegration>) = PickIntegrations(integrations)

        fun Single(serviceProviderIntegration: ServiceProviderIntegration) = GenericServiceList(serviceProviderIntegration)

        fun Laundry(integration: ServiceProviderIntegration) = Complaints(integration)

        fun Readable(integration: ServiceProviderIntegration) = Pharmacy(integration)
    }
}

typealias RegistrationEffect = ServicesSideEffect
