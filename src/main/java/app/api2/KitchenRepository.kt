/*
 * Wraps a kitchen network data source and turns its responses into kitchen domain models for daily
 * and weekly meal orders, meal plans, residents, preferences and resident notes. Read methods turn
 * any non-success DataState into an empty list or null, so callers cannot tell a failed request
 * from an empty result. Write methods return a DataState, and a Loading result becomes a Success.
 * Two methods fetch residents while order data is being fetched, then join the two by resident id.
 * Saving a meal preference first reads the resident's current preferences and merges them into the
 * request, because the request carries every meal's preferences.
 */
package app.api2

import app.kitchen.repository.KitchenNetworkDataSource as NetworkDataSource
import auth.repository.ApiState as DataState
import app.feature.Permission
import auth.repository.ApiOutcome
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.EditResidentProfileRequestJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.toNode
import de.elridor.networking.models.kitchen.KitchenMealPreferenceCategoryRequest
import de.elridor.networking.models.kitchen.KitchenMealPreferenceItemRequest
import de.elridor.networking.models.kitchen.KitchenMealPreferenceMealRequest
import de.elridor.networking.models.kitchen.KitchenOrderCategoryRequest
import de.elridor.networking.models.kitchen.KitchenOrderItemRequest
import de.elridor.networking.models.kitchen.KitchenOrderMealRequest
import de.elridor.networking.models.kitchen.KitchenOrderRequest
import de.elridor.networking.models.kitchen.KitchenPreferenceRequest
import de.elridor.networking.models.kitchen.KitchenSpecialMessageRequest
import de.elridor.networking.models.kitchen.toKitchenDailyOrder
import de.elridor.networking.models.kitchen.toKitchenDateOrderCount
import de.elridor.networking.models.kitchen.toKitchenMeal
import de.elridor.networking.models.kitchen.toKitchenProviderIntegration
import de.elridor.networking.models.kitchen.toKitchenResidentPreferences
import de.elridor.networking.models.kitchen.toKitchenWeekOrder
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenDailyOrderResident
import de.elridor.networking.models.kitchen.model.KitchenMeal
import de.elridor.networking.models.kitchen.model.KitchenPlan
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenWeekOrder
import java.time.LocalDate
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * preferenceHelper is kept as a property as well as passed to the base class, because
 * getFirstResidentProfile reads the stored user profile from it.
 */
class KitchenRepository(
    private val networkDataSource: NetworkDataSource,
    private val preferenceHelper: AppPreferences,
) : BaseSessionRepository(preferenceHelper) {

    /**
     * Every filter parameter is optional and is passed straight to fetchMealOrders, so a call with
     * only kitchenId leaves all other filtering to the data source.
     */
    suspend fun getDailyOrders(
        kitchenId: Long,
        nodeIds: List<Long>? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        residentId: Long? = null,
    ): List<KitchenDailyOrder> {
        val networkResult = networkDataSource.fetchMealOrders(
            kitchenId = kitchenId,
            nodeIds = nodeIds,
            startDate = startDate,
            endDate = endDate,
            residentId = residentId,
        )

        // Any state other than Success gives an empty list, and so does a Success with null data
        // or null items; each item is converted with toKitchenDailyOrder.
        return when (networkResult) {
            is DataState.Success -> networkResult.data?.items?.map { it.toKitchenDailyOrder() }
                ?: emptyList()

            else -> emptyList()
        }
    }

    /**
     * The async block is awaited at once, so the plan request runs alone. The result is a list
     * with one KitchenPlan per returned plan, in the order the data source gives.
     */
    suspend fun getMealPlans(
        kitchenId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
        includeInactive: Boolean = true,
    ): List<KitchenPlan> = coroutineScope {
        val mealPlans = async {
            networkDataSource.getMealPlans(
                kitchenId = kitchenId,
                startDate = startDate,
                endDate = endDate,
                excludeDeleted = includeInactive,
            )
        }.await()

        // Each plan keeps its id, date and completion flag, and its meals are converted one by one
        // with toKitchenMeal.
        mealPlans.map {
            KitchenPlan(
                id = it.id,
                meals = it.meals.map { kitchenMeal -> kitchenMeal.toKitchenMeal() },
                date = it.date,
                isCompleted = it.isCompleted,
            )
        }
    }

    /**
     * Queries orders by weekly order and resident rather than by date range, and builds each
     * KitchenDailyOrder field by field instead of using toKitchenDailyOrder.
     */
    suspend fun getDailyOrderSummaries(
        kitchenId: Long,
        weeklyOrderId: Long,
        residentId: Long,
    ): List<KitchenDailyOrder> {
        val result = networkDataSource.fetchMealOrders(
            kitchenId = kitchenId,
            weeklyOrderId = weeklyOrderId,
            residentId = residentId,
        )

        return when (result) {
            is DataState.Success -> result.data?.items?.map {
                // The resident id is force-unwrapped, so an order item whose resident has a null
                // id throws instead of being skipped; meals stays null when the item has no meals.
                KitchenDailyOrder(
                    id = it.id,
                    weeklyMealOrderId = it.weeklyMealOrderId,
                    resident = KitchenDailyOrderResident(
                        id = it.resident.id!!,
                        fullName = it.resident.fullName,
                    ),
                    date = it.date,
                    meals = it.meals?.map { mealOrder -> mealOrder.toKitchenMeal() },
                )
            } ?: emptyList()

            else -> {
                emptyList()
            }
        }
    }

    /**
     * Returns whatever collection the data source gives, with each entry converted by
     * toKitchenDateOrderCount; no DataState is involved here.
     */
    suspend fun getDateOrderCounts(
        kitchenId: Long,
        nodeId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
    ) = networkDataSource.getDateOrderCounts(
        kitchenId = kitchenId,
        nodeId = nodeId,
        startDate = startDate,
        endDate = endDate,
    ).map { it.toKitchenDateOrderCount() }

    /**
     * Only a Success is searched, using the id of the given integration. The first call throws if
     * no integration has that id, rather than returning a Failure. A Failure is rewrapped with the
     * same exception.
     */
    suspend fun findServiceProviderIntegration(serviceProviderIntegration: ServiceProviderIntegration) = when (val result =
        networkDataSource.getProviderIntegrations()) {
        is ApiOutcome.Failure -> ApiOutcome.Failure(result.exception)
        is ApiOutcome.Success -> ApiOutcome.Success(
            data = result.data.first { it.id == serviceProviderIntegration.id }.toKitchenProviderIntegration(),
        )
    }


    /**
     * Each resident of the node gets a count of 1 if any order item for that single date belongs
     * to them, otherwise 0.
     */
    suspend fun getResidentsForDate(
        kitchenId: Long,
        nodeId: Long,
        date: LocalDate,
    ): List<KitchenResident> = coroutineScope {
        // Started with async so the resident request runs while fetchMealOrders below is
        // suspended; it is awaited only after the order result is in.
        val residentsDeferred = async {
            networkDataSource.getResidents(nodeId = nodeId)
        }

        // Start and end are both the given date, so only that day's orders for this one node are
        // checked.
        val orderDeferred = networkDataSource.fetchMealOrders(
            kitchenId = kitchenId,
            nodeIds = listOf(nodeId),
            startDate = date,
            endDate = date,
        )
        val residents = residentsDeferred.await()

        // If the order fetch failed, hasOrder is false for every resident, and each count comes
        // out as 0. Example: residents 4 and 7 with one order item for resident 7 give counts 0
        // and 1.
        residents.map { residentJson ->
            val hasOrder = orderDeferred is DataState.Success &&
                    orderDeferred.data?.items?.any { it.resident.id == residentJson.id } == true

            // A null resident id throws here; the node is taken from the resident's first node
            // only.
            KitchenResident(
                id = residentJson.id!!,
                fullName = residentJson.fullName,
                imageUrl = residentJson.profileImage?.preview?.url,
                node = residentJson.nodes?.firstOrNull()?.toNode(),
                count = if (hasOrder) 1 else 0,
                note = residentJson.notes
            )
        }
    }

    /**
     * Reads only the locally stored user profile, with no network call, and gives null when there
     * is no profile or no resident.
     */
    fun getFirstResidentProfile(): ResidentProfileJson? =
        preferenceHelper.getUserProfile()?.residents?.firstOrNull()

    /**
     * Gives null when the data source returns no profile; count is not set here, unlike the two
     * listing methods.
     */
    suspend fun getResidentProfile(id: Long) =
        networkDataSource.getResidentProfile(id)?.let { residentProfileJson ->
            KitchenResident(
                id = residentProfileJson.id!!,
                fullName = residentProfileJson.fullName,
                imageUrl = residentProfileJson.profileImage?.preview?.url,
                node = residentProfileJson.nodes?.firstOrNull()?.toNode(),
                note = residentProfileJson.notes,
            )
        }

    /**
     * The result is null when the data source returns null; otherwise it is converted with
     * toKitchenResidentPreferences. saveMealPreferences relies on this method.
     */
    suspend fun getResidentPreferences(
        kitchenId: Long,
        residentId: Long,
    ) = networkDataSource.getResidentPreferences(
        residentId = residentId,
        kitchenId = kitchenId,
    )?.toKitchenResidentPreferences()


    /**
     * Gives null both for a non-success state and for a Success with null data.
     */
    suspend fun getWeekOrder(
        kitchenId: Long,
        weeklyOrderId: Long,
    ): KitchenWeekOrder? {
        val result = networkDataSource.fetchOrderSummary(
           kitchenId, weeklyOrderId
        )

        return when (result) {
            is DataState.Success -> result.data?.toKitchenWeekOrder()
            else -> null
        }
    }

    /**
     * Lists the weekly orders of one node in the date range; a failure or missing items yields an
     * empty list.
     */
    suspend fun getWeekOrders(
        kitchenId: Long,
        nodeId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
    ): List<KitchenWeekOrder> {
        val summaryResult = networkDataSource.fetchWeeklyOrders(
            kitchenId = kitchenId,
            nodeId = nodeId,
            startDate = startDate,
            endDate = endDate,
        )

        return when (summaryResult) {
            is DataState.Success -> summaryResult.data?.items?.map { it.toKitchenWeekOrder() }
                ?: emptyList()

            else -> emptyList()
        }
    }

    /**
     * Both requests are started before either is awaited, so they run at the same time; each
     * resident is then matched to its weekly count by resident id.
     */
    suspend fun getWeeklyResidentCounts(
        kitchenId: Long,
        nodeId: Long,
        weekOrderId: Long,
    ): List<KitchenResident> = coroutineScope {
        val residentsDeferred = async {
            networkDataSource.getResidents(
                nodeId = nodeId,
            )
        }

        val weeklyCountsDeferred = async {
            networkDataSource.getWeeklyResidentOrderCounts(
                kitchenId = kitchenId,
                weeklyOrderId = weekOrderId,
            )
        }

        val residents = residentsDeferred.await()
        val weeklyResidentCounts = weeklyCountsDeferred.await()

        residents.map {
            // Takes the first count whose residentId equals the resident id. Example: counts [(5,
            // 3)] give resident 5 a count of 3, and every other resident a count of 0.
            val residentCount = weeklyResidentCounts.firstOrNull { residentCount ->
                residentCount.residentId == it.id
            }
            KitchenResident(
                id = it.id!!,
                fullName = it.fullName,
                imageUrl = it.profileImage?.preview?.url,
                node = it.nodes?.firstOrNull()?.toNode(),
                count = residentCount?.count ?: 0,
                note = it.notes,
            )
        }
    }

    /**
     * Delegates to the base class permission check with the single daily-order save permission.
     */
    fun canSaveDailyOrders(): Boolean {
        return hasAllPermissions(Permission.KITCHEN_DAILY_ORDERS_SAVE)
    }

    /**
     * Builds one order request for a resident and date. meals.all returns true for an empty list
     * too, so an empty list or a list where every meal is noMeal sends no meals at all.
     */
    suspend fun submitOrder(
        kitchenId: Long,
        residentId: Long,
        date: LocalDate,
        meals: List<KitchenMeal>,
        weeklyOrderId: Long? = null,
    ) = when (val result = networkDataSource.placeOrder(
        kitchenId = kitchenId,
        request = KitchenOrderRequest(
            residentId = residentId,
            date = date,
            meals = if (!meals.all { it.noMeal }) {
                // Meals marked noMeal are still sent by id but with no categories. In other meals,
                // items with a count of 0 or less are dropped. Example: meal A (noMeal) and meal B
                // with item counts 2 and 0 send A with [] and B with one item whose count is 2.
                meals.map { meal ->
                    KitchenOrderMealRequest(
                        id = meal.id,
                        categories = if (!meal.noMeal) {
                            meal.categories.map { category ->
                                KitchenOrderCategoryRequest(
                                    id = category.id,
                                    items = category.items.filter { it.count > 0 }.map { item ->
                                        KitchenOrderItemRequest(
                                            id = item.id,
                                            count = item.count,
                                        )
                                    },
                                )
                            }
                        } else {
                            emptyList()
                        },
                    )
                }
            } else {
                emptyList()
            },
            id = weeklyOrderId,
        ),
    )) {
        is DataState.Success -> {
            // The returned items are mapped the same way as in getDailyOrderSummaries, including
            // the forced resident id.
            DataState.Success(
                data = result.data?.items?.map {
                    KitchenDailyOrder(
                        id = it.id,
                        weeklyMealOrderId = it.weeklyMealOrderId,
                        resident = KitchenDailyOrderResident(
                            id = it.resident.id!!,
                            fullName = it.resident.fullName,
                        ),
                        date = it.date,
                        meals = it.meals?.map { mealOrder -> mealOrder.toKitchenMeal() },
                    )
                } ?: emptyList(),
            )
        }

        is DataState.Error -> result
        // A Loading result is reported as a Success with an empty list, so callers only ever see
        // Success or Error.
        DataState.Loading -> {
            DataState.Success(
                data = emptyList()
            )
        }
    }

    /**
     * The request carries the whole preference set: this meal's entry followed by the resident's
     * other saved meals.
     */
    suspend fun saveMealPreferences(
        kitchenId: Long,
        residentId: Long,
        meal: KitchenMeal,
    ) = coroutineScope {
        // The current preferences are fetched while this meal's entry is being built, and are
        // awaited only when they are merged.
        val currentPreferencesDeferred = async {
            getResidentPreferences(
                kitchenId = kitchenId,
                residentId = residentId,
            )
        }

        val preferences = mutableListOf<KitchenMealPreferenceMealRequest>()

        // With no categories, this meal gets no entry, and the filter below also drops its saved
        // entry, so its preference is left out of the request. For a noMeal meal, every item is
        // still sent but with a count of 0.
        if (meal.categories.isNotEmpty()) {
            preferences.add(
                KitchenMealPreferenceMealRequest(
                    id = meal.id,
                    categories = meal.categories.map { category ->
                        KitchenMealPreferenceCategoryRequest(
                            id = category.id,
                            items = category.items.map { item ->
                                KitchenMealPreferenceItemRequest(
                                    id = item.id,
                                    count = if (meal.noMeal) 0 else item.count,
                                )
                            },
                        )
                    },
                ),
            )
        }

        // Keep the saved preferences of the other meals, leaving out deleted meals, categories and items
        val currentPreferences = currentPreferencesDeferred.await()?.meals
            ?.filter { it.id != meal.id }
            ?.filter { meal1 ->
                !meal1.isDeleted && meal1.categories.any { mealCategory ->
                    !mealCategory.isDeleted && mealCategory.items.any { !it.isDeleted }
                }
            }
            ?.map { meal1 ->
                KitchenMealPreferenceMealRequest(
                    id = meal1.id,
                    categories = meal1.categories.filter { mealCategory ->
                        !mealCategory.isDeleted && mealCategory.items.any { !it.isDeleted }
                    }.map { mealCategory ->
                        KitchenMealPreferenceCategoryRequest(
                            id = mealCategory.id,
                            items = mealCategory.items.filter { !it.isDeleted }.map { categoryItem ->
                                KitchenMealPreferenceItemRequest(
                                    id = categoryItem.id,
                                    count = categoryItem.count,
                                )
                            },
                        )
                    },
                )
            }.orEmpty()
        // The edited meal comes first in the list, followed by the kept preferences of the other
        // meals.
        preferences.addAll(currentPreferences)

        // The send starts only after the current preferences have been awaited, because the
        // request needs the merged list.
        when (val result = networkDataSource.updatePreferences(
            residentId = residentId,
            request = KitchenPreferenceRequest(
                kitchenId = kitchenId,
                meals = preferences,
            ),
        )) {
            is DataState.Success -> {
                DataState.Success(
                    data = result.data?.toKitchenResidentPreferences()
                )
            }

            else -> {
                // The else branch casts the result to DataState.Error and wraps its exception
                // again.
                DataState.Error((result as DataState.Error).exception)
            }
        }
    }

    /**
     * The edit request needs the resident's current fields, so the profile is fetched first and
     * the update is sent only when it exists.
     */
    suspend fun updateResidentProfile(residentId: Long, notes: String) = coroutineScope {
        val residentDeferred = async {
            networkDataSource.getResidentProfile(residentId = residentId)
        }

        val residentData = residentDeferred.await()
        // A missing profile gives an Error built from IllegalArgumentException, and no update
        // request is sent.
        if (residentData == null) {
            DataState.Error(IllegalArgumentException("Resident with $residentId does not exist"))

        } else {
            // First and last name, node ids and the kitchen exclusion flag are sent again from the
            // fetched profile. Only notes take the new value. Null names become empty strings and
            // nodes without an id are skipped.
            when (val result = networkDataSource.updateResidentProfile(
                residentId = residentId,
                json = EditResidentProfileRequestJson(
                    firstName = residentData.firstName.orEmpty(),
                    lastName = residentData.lastName.orEmpty(),
                    nodeIds = residentData.nodes?.mapNotNull { it.id },
                    isExcludedFromKitchen = residentData.isExcludedFromKitchen,
                    notes = notes,
                ),
            )) {
                is DataState.Success -> DataState.Success(data = result.data?.notes)
                is DataState.Error -> DataState.Error(result.exception)
                // Success carries only the notes from the response; Loading is reported as a
                // Success with null.
                DataState.Loading -> DataState.Success(null)
            }

        }
    }

    /**
     * The residentId argument is passed as the weeklyOrderId of sendSpecialMessage; the message
     * may be null and goes into specialRequest unchanged.
     */
    suspend fun saveSpecialMessage(
        kitchenId: Long,
        residentId: Long,
        message: String?,
    ) = when (val result = networkDataSource.sendSpecialMessage(
        kitchenId = kitchenId,
        weeklyOrderId = residentId,
        request = KitchenSpecialMessageRequest(specialRequest = message),
    )) {
        is DataState.Success -> DataState.Success(result.data)
        is DataState.Error -> DataState.Error(result.exception)
        // As in the other write methods, Loading becomes a Success with null data, and the data
        // and exception from the other states are rewrapped.
        DataState.Loading -> DataState.Success(data = null)
    }
}
