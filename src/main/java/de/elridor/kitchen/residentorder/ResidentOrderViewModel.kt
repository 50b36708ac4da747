/*
 * Holds one resident's weekly kitchen order in an Orbit MVI container and updates it through
 * intents. loadWeekOrder fills the seven-day order list from the repository. syncMealPlans only
 * acts once a week order is in state, so it must run after loadWeekOrder, and it submits one order
 * per day. The remaining intents change UI flags or the resident note in state.
 */
package de.elridor.kitchen.residentorder

import auth.repository.ApiState
import app.resources.BaseViewModel
import de.elridor.R
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.kitchen2.KitchenResidentOrderState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.feature.Permission
import app.api2.KitchenRepository
import app.utils.rangeTo

class ResidentOrderViewModel(
    private val kitchenRepository: KitchenRepository,
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val serviceId: Long,
    private val resident: KitchenResident
) : BaseViewModel(), ContainerHost<KitchenResidentOrderState, UiEvent> {

    /**
     * The employee flag and the update permission are read once, when the view model is built, and
     * are not refreshed afterwards.
     */
    override val container = container<KitchenResidentOrderState, UiEvent>(KitchenResidentOrderState(kitchenRepository.getAuthenticatedUser().isEmployee(),
        kitchenRepository.hasAllPermissions(Permission.RESIDENTS_UPDATE), kitchenServiceProviderIntegration, serviceId, resident))

    fun loadWeekOrder() = intent {
        val weekOrder = kitchenRepository.getWeekOrder(kitchenServiceProviderIntegration.activeKitchen.id, serviceId)
        if (weekOrder != null) {
            val orders = kitchenRepository.getDailyOrderSummaries(kitchenServiceProviderIntegration.activeKitchen.id, serviceId, resident.id)
            // one entry per day of the week; days without an order get an inactive placeholder
            val daily = (weekOrder.activeFrom..weekOrder.activeFrom.plusDays(6)).map { weekDay ->
                val order = orders.firstOrNull { weekDay == it.date }?.also { it.isActive = true }
                // The also above has already set isActive on the fetched summary object, so
                // matched days come out active.
                if (order != null) {
                    order
                } else {
                    // The placeholder's first argument is the epoch day of the date, so 1970-01-03
                    // gives 2.
                    KitchenDailyOrder(weekDay.toEpochDay(), state.weeklyOrderId, null, weekDay, null, false)
                }
            }
            // noOrderThisWeek is true only when every day has a non-null, empty meals list; any
            // day whose meals is null makes it false.
            reduce { state.copy(weekOrder = weekOrder, dailyOrders = daily, noOrderThisWeek = daily.all { it.meals?.isEmpty() == true}) }
        }
    }

    fun syncMealPlans() = intent {
        // Returns without doing anything until loadWeekOrder has set a week order.
        val weekOrder = state.weekOrder ?: return@intent
        val from = weekOrder.activeFrom
        val endDate = from.plusDays(6)
        val mealPlans = kitchenRepository.getMealPlans(state.kitchenServiceProviderIntegration.activeKitchen.id, from, endDate)
        (from..endDate).forEach { day ->
            val plan = mealPlans.firstOrNull { it.date == day }
            if (plan != null) {
                val mealsNoOrdered = plan.meals.toMutableList()
                // toMutableList copies only the list, so noMeal is set on the plan's own meal
                // objects.
                mealsNoOrdered.forEach { it.noMeal = true }
                val order = state.dailyOrders.firstOrNull { plan.date == it.date }
                // Passes the id of the day's existing order if there is one, and null otherwise.
                val result = kitchenRepository.submitOrder(state.kitchenServiceProviderIntegration.activeKitchen.id,
                    state.resident.id, plan.date, mealsNoOrdered, order?.id)
                // Days submitted before a failing day stay submitted.
                if (result is ApiState.Error) {
                    postSideEffect(UiEvent.ShowToast(R.string.api_form_error))
                    return@intent // stop processing on error
                }
            } else {
                // A day with no meal plan is submitted with no meals and no order id.
                val result = kitchenRepository.submitOrder(state.kitchenServiceProviderIntegration.activeKitchen.id,
                    state.resident.id, day, emptyList())
                if (result is ApiState.Error) {
                    postSideEffect(UiEvent.ShowToast(R.string.api_form_error))
                    return@intent // stop processing on error
                }
            }
        }
        // Posted only after all seven days were submitted without error.
        postSideEffect(UiEvent.Empty)
    }

    fun checkEnableResident() = intent {
        // The toggle is ignored until a week order has been loaded.
        if(state.weekOrder != null) {
            reduce {
                state.copy(noOrderThisWeek = !state.noOrderThisWeek)
            }
        }
    }

    fun setResidentNoteExpanded(enabled: Boolean) = intent {
        reduce {
            state.copy(residentNoteExpanded = enabled)
        }
    }

    fun setResidentNote(note: String?) = intent {
        reduce {
            // The note changes only the resident copy held in state. Nothing is sent to the
            // repository here.
            val updatedResident = state.resident.copy(note = note)
            state.copy(resident = updatedResident)
        }
    }
}
