/*
 * Loads service providers when the container is created, keeps only the enabled ones in
 * ServicesState, and later turns a tapped provider into a one-shot side effect for the screen.
 * loadEnabledIntegrations runs as the container's creation hook, so selectServiceProvider reads
 * whatever list that reduce stored. A selection made before loading finishes sees the initial
 * state's list. The effect chosen depends on four things: how many stored integrations share the
 * provider id, the first match's implementation type, its readable name, and whether the
 * interactor reports any of three read permissions.
 */
package de.elridor.dashboard.fragment.services

import app.feature.Permission
import app.resources.BaseViewModel
import app.resources.ResourceIds3
import app.services.ServicesInteractor
import app.services.ServicesState
import de.elridor.networking.models.services.ServiceProvider
import de.elridor.networking.models.services.getReadableName
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class ServicesViewModel(private val servicesRepository: ServicesInteractor) :
    BaseViewModel(), ContainerHost<ServicesState, RegistrationEffect> {

    /**
     * The trailing lambda passes loadEnabledIntegrations as the container's creation hook, so the
     * fetch is tied to this container rather than repeated on each selection.
     */
    override val container: Container<ServicesState, RegistrationEffect> =
        container(ServicesState()) { loadEnabledIntegrations() }

    private fun loadEnabledIntegrations() =
        intent {
            val serviceProviders = servicesRepository.fetchServiceProviders()
            // Disabled providers are dropped here, so later selections can only match enabled
            // integrations.
            val enabledServices = serviceProviders.filter { it.isEnabled }

            reduce { state.copy(serviceProviderIntegrations = enabledServices) }
        }

    /**
     * Posts the side effect for the integrations of the given service provider.
     */
    fun selectServiceProvider(serviceProvider: ServiceProvider) = intent {
        // Matching is by id, not by object equality. For example, stored ids 4, 4 and 7 give two
        // entries for id 4, which takes the multiple-integration branch.
        val serviceProviderIntegrations = state.serviceProviderIntegrations.filter {
            it.serviceProvider.id == serviceProvider.id
        }
        when {
            // more than one integration for this provider
            serviceProviderIntegrations.size > 1 -> {
                val serviceImplementationType =
                    serviceProviderIntegrations.first().serviceProvider.serviceImplementationType
                // Only the first entry's type decides the effect; the other entries with the same
                // id are not checked.
                when (serviceImplementationType) {
                    "LAUNDRY", "KITCHEN" ->
                        postSideEffect(RegistrationEffect.Multiple(serviceProviderIntegrations))

                    else -> {
                        when (serviceProviderIntegrations.first().serviceProvider.getReadableName()) {
                            ResourceIds3.multiOptionProviderName -> {
                                postSideEffect(RegistrationEffect.Multiple(
                                    serviceProviderIntegrations))
                            }

                            else -> {
                                val serviceProviderIntegration =
                                    serviceProviderIntegrations.first()
                                postSideEffect(RegistrationEffect.Single(
                                    serviceProviderIntegration = serviceProviderIntegration))
                            }
                        }
                    }
                }
            }

            // This branch is reached only with zero or one match. If none of the three permissions
            // is granted, no branch applies and no effect is posted.
            servicesRepository.hasAnyPermission(
                Permission.LAUNDRY_COMPLAINTS_READ,
                Permission.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_READ,
                Permission.KITCHEN_DAILY_ORDERS_READ
            ) -> {
                // at most one integration and the read permissions are granted
                val serviceImplementationType = serviceProviderIntegrations.first().serviceProvider.serviceImplementationType
                // Order matters here: the LAUNDRY and KITCHEN checks come before the readable-name
                // test. A laundry provider whose name equals multiOptionProviderName therefore
                // still gets the Laundry effect.
                when {
                    serviceImplementationType == "LAUNDRY" ->
                        postSideEffect(RegistrationEffect.Laundry(serviceProviderIntegrations.first()))

                    serviceImplementationType == "KITCHEN" ->
                        postSideEffect(ServicesSideEffect.Kitchen(serviceProviderIntegrations.first()))

                    serviceProviderIntegrations.first().serviceProvider.getReadableName() ==
                        ResourceIds3.multiOptionProviderName -> {
                        postSideEffect(RegistrationEffect.Readable(serviceProviderIntegrations.first()))
                    }

                    else -> {
                        postSideEffect(RegistrationEffect.Single(serviceProviderIntegrations.first()))
                    }
                }
            }
        }
    }
}
