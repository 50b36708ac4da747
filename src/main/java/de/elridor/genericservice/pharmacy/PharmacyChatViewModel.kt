/*
 * Backs a pharmacy chat screen. When the container is created, it reports that the integration was
 * shown and then looks up the integration for the given pharmacy id. The state starts with the
 * media folder path and that id. The chat URL and provider values are added only once the lookup
 * returns a result.
 */
package de.elridor.genericservice.pharmacy

import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.pharmacy.GenericPharmacyState
import app.api2.PharmacyIntegrationRepository
import app.resources.BaseViewModel
import app.util.ServerUrls
import de.elridor.genericservice.pharmacy.GenericPharmacySideEffect as PharmacyEvent
import app.util.FileStorage as StorageUtil

class PharmacyChatViewModel(
    private val pharmacyRepository: PharmacyIntegrationRepository,
    private val storageUtil: StorageUtil,
    private val pharmacyId: Long,
) : BaseViewModel(), ContainerHost<GenericPharmacyState, PharmacyEvent> {

    /**
     * This query prefix goes after the base URL, and the integration's pharmacy id follows it, so
     * an id of 42 ends the URL in /pharmacy-chat?pharmacyId=42.
     */
    private val chatPath = "/pharmacy-chat?pharmacyId="

    override val container = container<GenericPharmacyState, PharmacyEvent>(
        GenericPharmacyState(
            mediaFolder = storageUtil.mediaDir.absolutePath,
            serviceProviderIntegrationId = pharmacyId
        )
    ) {
        // The shown event is posted before the lookup starts, so it is sent even when no
        // integration is found.
        postSideEffect(
            PharmacyEvent.SendEvent(
                "services.integrations.shown",
                "service-integration",
                entityId = pharmacyId
            )
        )
        // The lookup starts only after the container exists, so the reduce inside it always has
        // the initial state to copy from.
        loadIntegration()
    }

    private fun loadIntegration() = intent(registerIdling = false) {

        // A null result skips the reduce entirely, so url keeps its initial value and no error
        // reaches the state.
        pharmacyRepository.fetchPharmacyIntegration(pharmacyId)
            ?.let { integration ->
                val url =
                    "${ServerUrls.appUrlFor(pharmacyRepository.getPharmacyProviderStatus())}$chatPath${integration.sanaCorpPharmacyId}"
                // The base part comes from ServerUrls.appUrlFor with the provider status, so the
                // host depends on that status.
                reduce {
                    state.copy(
                        url = url,
                        authToken = pharmacyRepository.getPharmacyProviderName(),
                        tokenType = pharmacyRepository.getPharmacyProviderUrl(),
                    )
                }
            }
    }
}
