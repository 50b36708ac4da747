/*
 * Wraps the backend kitchen endpoints for daily and weekly meal orders, meal plans, order counts,
 * residents, resident profiles and meal preferences, turning each HTTP response into a value the
 * caller can use directly. Order and update calls return ApiState Success or Error. Lookups
 * collapse failures into an empty list or null. Provider integrations use ApiOutcome instead. Meal
 * plans and resident preferences pass through the private isVisible and withLiveMeals helpers,
 * which prune deleted entries and any meal or category left without a live item. The only state is
 * the api instance, so calls do not depend on one another and may run in any order.
 */
package app.kitchen.repository

import app.api.BackendApi
import de.elridor.networking.models.EditResidentProfileRequestJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.kitchen.KitchenMealDailyOrderResponseItems
import de.elridor.networking.models.kitchen.KitchenDateOrderCountResponse
import de.elridor.networking.models.kitchen.KitchenMealCategoryResponse
import de.elridor.networking.models.kitchen.KitchenMealPlanResponse
import de.elridor.networking.models.kitchen.KitchenMealResponse
import de.elridor.networking.models.kitchen.KitchenOrderRequest
import de.elridor.networking.models.kitchen.KitchenPreferenceCategoryResponse
import de.elridor.networking.models.kitchen.KitchenPreferenceMealResponse
import de.elridor.networking.models.kitchen.KitchenPreferenceRequest
import de.elridor.networking.models.kitchen.KitchenProviderIntegrationResponse
import de.elridor.networking.models.kitchen.KitchenResidentPreferencesResponse
import de.elridor.networking.models.kitchen.KitchenSpecialMessageRequest
import de.elridor.networking.models.kitchen.KitchenMealWeeklyOrderResponse
import de.elridor.networking.models.kitchen.KitchenMealWeeklyOrderResponseItems
import de.elridor.networking.models.kitchen.KitchenWeeklyMealResidentOrderCount
import auth.repository.ApiOutcome
import auth.repository.ApiState
import retrofit2.HttpException
import java.io.IOException
import java.time.LocalDate

/**
 * Holds only the injected api, so a single instance can serve concurrent coroutines.
 */
class KitchenNetworkDataSource(private val api: BackendApi) {
    suspend fun fetchMealOrders(
        kitchenId: Long,
        nodeIds: List<Long>? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        weeklyOrderId: Long? = null,
        residentId: Long? = null
    ): ApiState<KitchenMealDailyOrderResponseItems?> {
        // Every optional filter is forwarded exactly as given, nulls included.
        return try {
            val response = api.getKitchenDailyMealOrders(
                kitchenId = kitchenId,
                nodeId = nodeIds,
                from = startDate,
                to = endDate,
                weeklyMealOrderId = weeklyOrderId,
                residentId = residentId
            )

            // A non-2xx status is wrapped in HttpException, so callers see one error type for both
            // HTTP and thrown failures. A successful response may still carry a null body, which
            // is why Success holds a nullable value.
            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }

    // With excludeDeleted set, deleted entries and meals or categories without any live item are dropped.
    suspend fun getMealPlans(
        kitchenId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
        excludeDeleted: Boolean,
    ): List<KitchenMealPlanResponse> {
        return try {
            val response = api.getKitchenMealPlans(
                kitchenId = kitchenId,
                from = startDate,
                to = endDate
            )

            // takeIf yields null for a non-2xx response, so the chain below falls through to
            // orEmpty and returns an empty list instead of failing.
            val body = response
                .takeIf { it.isSuccessful }
                ?.body()

            // Example with excludeDeleted true: a meal has one deleted category and one category
            // whose items are [deleted, live]. The meal is kept, the deleted category is dropped,
            // and the surviving category keeps only the live item. A meal whose categories are
            // null or all hidden is dropped entirely. With excludeDeleted false, every level is
            // copied unchanged.
            body?.items
                ?.filter { mealPlan -> !excludeDeleted || !mealPlan.isDeleted }
                ?.map { mealPlan ->
                    mealPlan.copy(
                        meals = mealPlan.meals
                            .filter { meal -> !excludeDeleted || meal.isVisible(excludeDeleted) }
                            .map { meal ->
                                meal.copy(
                                    categories = meal.categories
                                        ?.filter { category -> category.isVisible(excludeDeleted) }
                                        ?.map { category ->
                                            category.copy(
                                                items = category.items
                                                    ?.filter { item -> !excludeDeleted || !item.isDeleted }
                                            )
                                        }
                                )
                            }
                    )
                }
                .orEmpty()
        } catch (e: Exception) {
            // Any thrown exception, including a parse error, gives the same empty list as a week
            // with no plans, so callers cannot tell the two apart.
            emptyList()
        }
    }

    /**
     * Returns an empty list on a non-2xx status, a null body, null items or a thrown exception.
     */
    suspend fun getDateOrderCounts(
        kitchenId: Long,
        nodeId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
    ): List<KitchenDateOrderCountResponse> =
        try {
            val response = api.getKitchenDateOrderCounts(
                kitchenId = kitchenId,
                nodeId = nodeId,
                from = startDate,
                to = endDate,
            )
            if (response.isSuccessful) response.body()?.items.orEmpty() else emptyList()
        } catch (e: Exception) {
            emptyList()
        }

    suspend fun getProviderIntegrations(): ApiOutcome<List<KitchenProviderIntegrationResponse>> =
        try {
            val response = api.getKitchenProviderIntegrations()
            if (response.isSuccessful) {
                // A successful response must have a body. Only IOException and HttpException
                // become Failure, so any other exception, including one from the non-null
                // assertion, reaches the caller.
                ApiOutcome.Success(response.body()!!.items)
            } else {
                ApiOutcome.Failure(HttpException(response))
            }
        } catch (exception: IOException) {
            ApiOutcome.Failure(exception)
        } catch (exception: HttpException) {
            ApiOutcome.Failure(exception)
        }

    suspend fun getResidentProfile(residentId: Long): ResidentProfileJson? {
        return try {
            val response = api.getResidentProfile(residentId)
            // Yields null for a non-2xx status, an empty body or a thrown exception alike.
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getResidentPreferences(
        residentId: Long,
        kitchenId: Long,
    ): KitchenResidentPreferencesResponse? {
        return try {
            val response = api.getKitchenResidentPreferences(
                kitchenId = kitchenId,
                residentId = residentId,
            )
            // Pruning runs only when a body is present. A missing body still returns null.
            if (response.isSuccessful) response.body()?.withLiveMeals() else null
        } catch (e: Exception) {
            // Of the calls here, only this one prints the stack trace before swallowing the
            // exception.
            e.printStackTrace()
            null
        }
    }

    suspend fun getResidents(nodeId: Long): List<ResidentProfileJson> {
        return try {
            // Page 1 with size Int.MAX_VALUE requests every matching resident in a single call,
            // with isExcludedFromKitchen set to false.
            val response = api.getResidents(
                page = 1,
                size = Int.MAX_VALUE,
                sort = emptyList(),
                nodeId = nodeId,
                isExcludedFromKitchen = false,
            )
            // Failures and empty bodies both collapse to an empty list.
            if (response.isSuccessful) response.body()?.items ?: emptyList() else emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun fetchOrderSummary(
        kitchenId: Long,
        weeklyOrderId: Long
    ): ApiState<KitchenMealWeeklyOrderResponse?> {
        return try {
            // Loads one weekly order by id. The nullable body is passed through unchanged inside
            // Success.
            val response = api.getKitchenWeeklyMealOrder(
                kitchenId = kitchenId,
                weeklyMealOrderId = weeklyOrderId
            )

            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }

    suspend fun fetchWeeklyOrders(
        kitchenId: Long,
        nodeId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
    ): ApiState<KitchenMealWeeklyOrderResponseItems?> {
        return try {
            // Uses the same Success and Error mapping as fetchMealOrders, but requires a node and
            // a date range.
            val response = api.getKitchenWeeklyMealOrders(
                kitchenId = kitchenId,
                nodeId = nodeId,
                from = startDate,
                to = endDate
            )
            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }

    suspend fun getWeeklyResidentOrderCounts(
        kitchenId: Long,
        weeklyOrderId: Long,
    ): List<KitchenWeeklyMealResidentOrderCount> {
        return try {
            // Returns an empty list on a non-2xx status, a null body or a thrown exception.
            val response = api.getKitchenWeeklyMealResidentOrderCounts(
                kitchenId = kitchenId,
                weeklyMealOrderId = weeklyOrderId,
            )
            if (response.isSuccessful) {
                response.body()?.items ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun placeOrder(
        kitchenId: Long,
        request: KitchenOrderRequest
    ): ApiState<KitchenMealDailyOrderResponseItems?> {
        return try {
            // Submits the order through the update endpoint and returns the server's resulting
            // daily orders.
            val response = api.updateKitchenDailyMealOrder(kitchenId, request)
            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }

    suspend fun updateResidentProfile(
        residentId: Long,
        json: EditResidentProfileRequestJson
    ): ApiState<ResidentProfileJson?> {
        return try {
            // Returns the updated profile as the server sends it back, wrapped in Success.
            val response = api.updateResidentProfile(residentId, json)
            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }

    suspend fun updatePreferences(
        residentId: Long,
        request: KitchenPreferenceRequest,
    ): ApiState<KitchenResidentPreferencesResponse?> {
        return try {
            val response = api.updateKitchenResidentPreferences(
                residentId = residentId,
                request = request
            )
            if (response.isSuccessful) {
                // Prunes the response with withLiveMeals, so it has the same shape as
                // getResidentPreferences.
                ApiState.Success(response.body()?.withLiveMeals())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }

    suspend fun sendSpecialMessage(
        kitchenId: Long,
        weeklyOrderId: Long,
        request: KitchenSpecialMessageRequest
    ): ApiState<String?> {
        return try {
            // Of the updated weekly order, only its specialRequest text is returned to the caller.
            val response = api.updateKitchenWeeklyMealOrder(kitchenId, weeklyOrderId, request)
            if (response.isSuccessful) {
                ApiState.Success(response.body()?.specialRequest)
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }

    /**
     * Always true when excludeDeleted is false. Otherwise the meal must not be deleted and must
     * have at least one visible category. Null categories count as none, because comparing null
     * with true gives false.
     */
    private fun KitchenMealResponse.isVisible(excludeDeleted: Boolean): Boolean {
        return !excludeDeleted || (!isDeleted && categories?.any { category -> category.isVisible(excludeDeleted) } == true)
    }

    /**
     * A category stays visible only if it is not deleted and at least one of its items is not
     * deleted. Null items count as none.
     */
    private fun KitchenMealCategoryResponse.isVisible(excludeDeleted: Boolean): Boolean {
        return !excludeDeleted || (!isDeleted && items?.any { item -> !excludeDeleted || !item.isDeleted } == true)
    }

    /**
     * Preference meals carry no flag and are always pruned. Their categories and items are
     * non-null lists here, so no null handling is needed.
     */
    private fun KitchenPreferenceMealResponse.isVisible(): Boolean {
        return !isDeleted && categories.any { category -> category.isVisible() }
    }

    private fun KitchenPreferenceCategoryResponse.isVisible(): Boolean {
        return !isDeleted && items.any { item -> !item.isDeleted }
    }

    /**
     * Null meals become an empty list. Example: meals [A with categories [deleted, C with items
     * [deleted, live]], B whose categories are all deleted] becomes [A with categories [C with
     * items [live]]].
     */
    private fun KitchenResidentPreferencesResponse.withLiveMeals(): KitchenResidentPreferencesResponse {
        return copy(
            meals = meals
                ?.filter { meal -> meal.isVisible() }
                ?.map { meal ->
                    meal.copy(
                        categories = meal.categories
                            .filter { category -> category.isVisible() }
                            .map { category ->
                                category.copy(items = category.items.filter { item -> !item.isDeleted })
                            },
                    )
                }
                .orEmpty(),
        )
    }
}
