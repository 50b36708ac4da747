/*
 * Backs a screen that edits the special request message of one week order for the active kitchen.
 * State holds only the message loaded from the repository. Save outcomes reach the UI as one-off
 * UiEvent side effects, not as state. Each intent reads the active kitchen id again when it runs.
 */
package de.elridor.kitchen.specialrequestmessage

import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.api2.KitchenRepository
import app.resources.BaseViewModel
import app.resources.ResourceIds3
import auth.repository.ApiState
import app.kitchen.request.KitchenSpecialRequestState

class SpecialRequestViewModel(
    private val kitchenRepository: KitchenRepository,
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val weekOrderId: Long
) : BaseViewModel(), ContainerHost<KitchenSpecialRequestState, UiEvent> {

    // Loads the stored message as soon as the container is created
    override val container = container<KitchenSpecialRequestState, UiEvent>(KitchenSpecialRequestState()) {
        loadSpecialRequest()
    }

    private fun loadSpecialRequest() = intent {
        // A missing week order and a missing message both become an empty string, so
        // originalMessage is never null.
        val weekOrder = kitchenRepository.getWeekOrder(kitchenServiceProviderIntegration.activeKitchen.id, weekOrderId)
        reduce {
            state.copy(
                originalMessage = weekOrder?.specialRequestMessage ?: ""
            )
        }
    }

    fun clearSpecialRequest() = intent {
        // Saves null in place of a message, and unlike saveSpecialRequest it sends no Loading or
        // Dismiss event.
        with(
            kitchenRepository.saveSpecialMessage(
                kitchenServiceProviderIntegration.activeKitchen.id,
                weekOrderId,
                null
            )
        ) {
            if (this is ApiState.Success) {
                postSideEffect(UiEvent.Saved)
            } else if (this is ApiState.Error) {
                postSideEffect(UiEvent.Toast(ResourceIds3.specialRequestSaveError))
            }
        }
    }

    fun saveSpecialRequest(message: String) = intent {
        postSideEffect(UiEvent.Loading)
        with(
            kitchenRepository.saveSpecialMessage(
                kitchenServiceProviderIntegration.activeKitchen.id,
                weekOrderId,
                message
            )
        ) {
            if (this is ApiState.Success) {
                postSideEffect(UiEvent.Saved)
            } else if (this is ApiState.Error) {
                postSideEffect(UiEvent.Toast(ResourceIds3.specialRequestSaveError))
            }
        }
        // Dismiss follows the result event in every case, even after an error toast.
        postSideEffect(UiEvent.Dismiss)
    }
}
