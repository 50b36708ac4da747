/*
 * Loads a kitchen service-provider integration into one Orbit state, along with its upcoming week
 * orders, this week's daily orders, whether any orders exist in recent past weeks and, for
 * non-employees, a resident profile. The two tap handlers then turn a selected order into a
 * navigation side effect, reading the integration (with !!) and the resident from that state. So
 * they assume observeWeekOrders has already stored an integration. Employees and residents are
 * routed to different screens, and a resident whose profile was not loaded gets no navigation.
 */
package de.elridor.kitchen.weekorder

import app.resources.BaseViewModel
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenPlan
import de.elridor.networking.models.kitchen.model.KitchenWeekOrder
import de.elridor.networking.models.services.ServiceProviderIntegration
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.api2.KitchenRepository
import auth.repository.ApiOutcome
import app.kitchen3.KitchenFollowingWeekOrder
import app.kitchen3.KitchenWeekOrderState
import app.utils.rangeTo
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

class WeekOrderViewModel(
    private val kitchenRepository: KitchenRepository,
    private val serviceProviderIntegration: ServiceProviderIntegration,
) : BaseViewModel(), ContainerHost<KitchenWeekOrderState, WeekOrderNavigation> {

    /**
     * The initial state only records whether the authenticated user is an employee, and everything
     * else is filled in by observeWeekOrders.
     */
    override val container =
        container<KitchenWeekOrderState, WeekOrderNavigation>(KitchenWeekOrderState(kitchenRepository.getAuthenticatedUser().isEmployee()))

    // True if at least one plan falls within the order's active period.
    private fun KitchenWeekOrder.hasMatchingPlan(plans: List<KitchenPlan>): Boolean {
        // Both bounds are inclusive: for an order active from a Monday to the following Sunday, a
        // plan dated that Sunday matches, but one dated the next Monday does not.
        return plans.isNotEmpty() && plans.any { !it.date.isBefore(activeFrom) && !it.date.isAfter(activeTo) }
    }

    fun observeWeekOrders() = intent {
        when (val result = kitchenRepository.findServiceProviderIntegration(serviceProviderIntegration)) {
            is ApiOutcome.Success -> {
                val integration = result.data
                val kitchens = integration.kitchens
                // all() is true on an empty list, so an integration with no kitchens also takes
                // this branch and stores only the integration.
                if (kitchens.all { it.isDeleted }) {
                    reduce { state.copy(kitchenServiceProviderIntegration = integration) }
                } else {
                    // previousOrSame keeps today if it is a Monday, so on a Wednesday this yields
                    // the Monday two days earlier and sunday is four days later.
                    val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                    val sunday = monday.plusDays(6)
                    val kitchen = integration.activeKitchen

                    // Starts at next Monday and ends on the Sunday orderRhythmInWeeks weeks ahead;
                    // with a rhythm of 2, that covers the next two full weeks.
                    val plans = kitchenRepository.getMealPlans(
                        kitchen.id,
                        monday.plusWeeks(1),
                        sunday.plusWeeks(kitchen.orderRhythmInWeeks.toLong())
                    )

                    // With no plans, followingWeeksOrders and hasCreateOrderPermission keep
                    // whatever the state already held.
                    if (plans.isNotEmpty()) {
                        val weekOrders = kitchenRepository.getWeekOrders(
                            kitchen.id,
                            integration.node.id,
                            monday.plusWeeks(1),
                            sunday.plusWeeks(kitchen.orderRhythmInWeeks.toLong())
                        )
                        // Week orders whose active period contains no fetched plan are dropped, so
                        // they are not shown.
                        val matchedOrders = weekOrders.filter { it.hasMatchingPlan(plans) }
                        reduce {
                            state.copy(
                                followingWeeksOrders = matchedOrders.map {
                                    KitchenFollowingWeekOrder(
                                        it.id,
                                        it.residentsComplete,
                                        it.residentsIncomplete,
                                        it.activeFrom,
                                        it.activeTo,
                                        kitchen.orderDeadline
                                    )
                                },
                                hasCreateOrderPermission = kitchenRepository.canSaveDailyOrders()
                            )
                        }
                    }

                    val dailyOrders = kitchenRepository.getDailyOrders(
                        kitchen.id,
                        listOf(integration.node.id),
                        monday,
                        sunday
                    )
                    val displayedOrders = mutableListOf<KitchenDailyOrder>()
                    // If nothing is returned for this week, displayedOrders stays empty and no
                    // placeholder days are built.
                    if (dailyOrders.isNotEmpty()) {
                        val today = LocalDate.now()
                        (monday..sunday).forEach { date ->
                            val order = dailyOrders.find { it.date == date }
                                ?: KitchenDailyOrder(date.toEpochDay(), null, null, date, emptyList(), false)
                            // Days from today onward are marked active, including fetched orders,
                            // which are changed in place; placeholders for missing days start
                            // inactive with the epoch day as their id.
                            if (order.date >= today) {
                                order.isActive = true
                            }
                            displayedOrders.add(order)
                        }
                    }

                    // previous() excludes today, so on a Wednesday this range is the four full
                    // weeks ending last Sunday, while on a Monday it spans five weeks.
                    val pastOrdersMonday = LocalDate.now().with(TemporalAdjusters.previous(DayOfWeek.MONDAY))
                        .minusWeeks(4)
                    val pastOrdersSunday = LocalDate.now().with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
                    // Only whether any counts come back matters; the dates are stored just when
                    // they do.
                    val hasPastOrders =
                        kitchenRepository.getDateOrderCounts(
                            kitchen.id,
                            integration.node.id,
                            pastOrdersMonday,
                            pastOrdersSunday
                        ).isNotEmpty()

                    val resident = if (kitchenRepository.getAuthenticatedUser().isEmployee()) {
                        null
                    } else {
                        // If there is no first resident profile, resident stays null and the
                        // resident navigation below does nothing.
                        kitchenRepository.getFirstResidentProfile()?.let { profile ->
                            kitchenRepository.getResidentProfile(profile.id!!)
                        }
                    }

                    // A separate reduce from the one above, so followingWeeksOrders set there
                    // survive through state.copy.
                    reduce {
                        state.copy(
                            kitchenServiceProviderIntegration = integration,
                            dailyOrders = displayedOrders,
                            pastOrdersStartDate = if (hasPastOrders) pastOrdersMonday else null,
                            pastOrdersEndDate = if (hasPastOrders) pastOrdersSunday else null,
                            resident = resident
                        )
                    }
                }
            }
            is ApiOutcome.Failure -> handleError(result.exception)
        }
        // Runs after every branch, including the failure and the deleted-kitchens paths, so Home
        // is posted on every call.
        postSideEffect(WeekOrderNavigation.Home)
    }

    /**
     * Employees open the week-order overview, while residents also need the resident loaded into
     * state.
     */
    fun setFollowingWeekOrder(followingWeekOrder: KitchenFollowingWeekOrder) = intent {
        if (kitchenRepository.getAuthenticatedUser().isEmployee()) {
            postSideEffect(
                WeekOrderNavigation.NavigateOverviewOrder(
                    state.kitchenServiceProviderIntegration!!,
                    followingWeekOrder.weekOrderId!!
                )
            )
        } else {
            val resident = state.resident
            // Without a loaded resident, the tap posts nothing.
            if (resident != null) {
                postSideEffect(
                    WeekOrderNavigation.NavigateResidentOrder(
                        state.kitchenServiceProviderIntegration!!,
                        followingWeekOrder.weekOrderId!!,
                        resident
                    )
                )
            }
        }
    }

    /**
     * Mirrors setFollowingWeekOrder, but for a single day's order and its summary screens.
     */
    fun toggleDailyOrder(weekOrder: KitchenDailyOrder) = intent {
        if (kitchenRepository.getAuthenticatedUser().isEmployee()) {
            postSideEffect(
                WeekOrderNavigation.NavigateSummaryOrder(
                    state.kitchenServiceProviderIntegration!!,
                    weekOrder
                )
            )
        } else {
            val resident = state.resident
            // As for week orders, a resident who is still null leaves this tap without effect.
            if (resident != null) {
                postSideEffect(
                    WeekOrderNavigation.NavigateSummaryOrderDetails(
                        state.kitchenServiceProviderIntegration!!,
                        weekOrder,
                        resident
                    )
                )
            }
        }
    }
}
