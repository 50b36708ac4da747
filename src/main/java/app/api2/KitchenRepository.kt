package app.api2

import app.datasource.NetworkDataSource
import app.feature.Permission
import auth.repository.ApiOutcome
import auth.repository.BaseSessionRepository
import de.elridor.data.DataState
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

class KitchenRepository(
    private val networkDataSource: NetworkDataSource,
    private val preferenceHelper: AppPreferences,
) : BaseSessionRepository(preferenceHelper) {

    suspend fun getDailyOrders(
        kitchenId: Long,
        residentIds: List<Long>? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        residentId: Long? = null,
    ): List<KitchenDailyOrder> {
        val networkResult = networkDataSource.fetchMealOrders(
            kitchenId = kitchenId,
            residentIds = residentIds,
            orderStartDate = startDate,
            orderEndDate = endDate,
            residentId = residentId,
        )

        return when (networkResult) {
            is DataState.Success -> networkResult.data?.items?.map { it.toKitchenDailyOrder() }
                ?: emptyList()

            else -> emptyList()
        }
    }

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
                includeInactive = includeInactive,
            )
        }.await()

        mealPlans.map {
            KitchenPlan(
                id = it.id,
                meals = it.meals.map { kitchenMeal -> kitchenMeal.toKitchenMeal() },
                date = it.date,
                isCompleted = it.isCompleted,
            )
        }
    }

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
                KitchenDailyOrder(
                    id = it.id,
                    weeklyOrderId = it.weeklyMealOrderId,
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

    suspend fun getDateOrderCounts(
        kitchenId: Long,
        weeklyOrderId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
    ) = networkDataSource.getDateOrderCounts(
        kitchenId = kitchenId,
        weeklyOrderId = weeklyOrderId,
        startDate = startDate,
        endDate = endDate,
    ).map { it.toKitchenDateOrderCount() }

    suspend fun findServiceProviderIntegration(serviceProviderIntegration: ServiceProviderIntegration) = when (val result =
        networkDataSource.getProviderIntegrations()) {
        is ApiOutcome.Failure -> ApiOutcome.Failure(result.exception)
        is ApiOutcome.Success -> ApiOutcome.Success(
            data = result.data.first { it.id == serviceProviderIntegration.id }.toKitchenProviderIntegration(),
        )
    }


    suspend fun getResidentsForDate(
        kitchenId: Long,
        weeklyOrderId: Long,
        date: LocalDate,
    ): List<KitchenResident> = coroutineScope {
        val residentsDeferred = async {
            networkDataSource.getResidents(weeklyOrderId = weeklyOrderId)
        }

        val orderDeferred = networkDataSource.fetchMealOrders(
            kitchenId = kitchenId,
            residentIds = listOf(weeklyOrderId),
            orderStartDate = date,
            orderEndDate = date,
        )
        val residents = residentsDeferred.await()

        residents.map { residentJson ->
            val hasOrder = orderDeferred is DataState.Success &&
                    orderDeferred.data?.items?.any { it.resident.id == residentJson.id } == true

            KitchenResident(
                id = residentJson.id!!,
                name = residentJson.fullName,
                image = residentJson.profileImage?.preview?.url,
                clinic = residentJson.nodes?.firstOrNull()?.toNode(),
                ordersPlaced = if (hasOrder) 1 else 0,
                notes = residentJson.notes
            )
        }
    }

    fun getFirstResidentProfile(): ResidentProfileJson? =
        preferenceHelper.getUserProfile()?.residents?.firstOrNull()

    suspend fun getResidentProfile(id: Long) =
        networkDataSource.getResidentProfile(id)?.let { residentProfileJson ->
            KitchenResident(
                id = residentProfileJson.id!!,
                name = residentProfileJson.fullName,
                image = residentProfileJson.profileImage?.preview?.url,
                clinic = residentProfileJson.nodes?.firstOrNull()?.toNode(),
                notes = residentProfileJson.notes,
            )
        }

    suspend fun getResidentPreferences(
        kitchenId: Long,
        weeklyOrderId: Long,
    ) = networkDataSource.getResidentPreferences(
        kitchenId = kitchenId,
        weeklyOrderId = weeklyOrderId,
    )?.toKitchenResidentPreferences()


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

    suspend fun getWeekOrders(
        kitchenId: Long,
        serviceProviderIntegrationId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
    ): List<KitchenWeekOrder> {
        val summaryResult = networkDataSource.fetchMealCounts(
            kitchenId = kitchenId,
            serviceProviderIntegrationId = serviceProviderIntegrationId,
            orderStartDate = startDate,
            orderEndDate = endDate,
        )

        return when (summaryResult) {
            is DataState.Success -> summaryResult.data?.items?.map { it.toKitchenWeekOrder() }
                ?: emptyList()

            else -> emptyList()
        }
    }

    suspend fun getWeeklyResidentCounts(
        kitchenId: Long,
        weeklyOrderId: Long,
        serviceProviderIntegrationId: Long,
    ): List<KitchenResident> = coroutineScope {
        val residentsDeferred = async {
            networkDataSource.getResidents(
                weeklyOrderId = weeklyOrderId,
            )
        }

        val weeklyCountsDeferred = async {
            networkDataSource.getWeeklyResidentOrderCounts(
                kitchenId = kitchenId,
                serviceProviderIntegrationId = serviceProviderIntegrationId,
            )
        }

        val residents = residentsDeferred.await()
        val weeklyResidentCounts = weeklyCountsDeferred.await()

        residents.map {
            val residentCount = weeklyResidentCounts.first { residentCount ->
                residentCount.residentId == it.id
            }
            KitchenResident(
                id = it.id!!,
                name = it.fullName,
                image = it.profileImage?.preview?.url,
                clinic = it.nodes?.firstOrNull()?.toNode(),
                ordersPlaced = residentCount.count,
                notes = it.notes,
            )
        }
    }

    fun canSaveDailyOrders(): Boolean {
        return hasAllPermissions(Permission.KITCHEN_DAILY_ORDERS_SAVE)
    }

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
            orderDate = date,
            meals = if (!meals.all { it.noMeal }) {
                meals.map { meal ->
                    KitchenOrderMealRequest(
                        mealId = meal.id,
                        categories = if (!meal.noMeal) {
                            meal.categories.map { category ->
                                KitchenOrderCategoryRequest(
                                    categoryId = category.id,
                                    items = category.items.filter { it.count > 0 }.map { item ->
                                        KitchenOrderItemRequest(
                                            itemId = item.id,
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
            weeklyMealOrderId = weeklyOrderId,
        ),
    )) {
        is DataState.Success -> {
            DataState.Success(
                data = result.data?.items?.map {
                    KitchenDailyOrder(
                        id = it.id,
                        weeklyOrderId = it.weeklyMealOrderId,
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
        DataState.Loading -> {
            DataState.Success(
                data = emptyList()
            )
        }
    }

    suspend fun saveMealPreferences(
        kitchenId: Long,
        residentId: Long,
        meal: KitchenMeal,
    ) = coroutineScope {
        val currentPreferencesDeferred = async {
            getResidentPreferences(
                kitchenId = kitchenId,
                weeklyOrderId = residentId,
            )
        }

        val preferences = mutableListOf<KitchenMealPreferenceMealRequest>()

        if (meal.categories.isNotEmpty()) {
            preferences.add(
                KitchenMealPreferenceMealRequest(
                    mealId = meal.id,
                    categories = meal.categories.map { category ->
                        KitchenMealPreferenceCategoryRequest(
                            categoryId = category.id,
                            items = category.items.map { item ->
                                KitchenMealPreferenceItemRequest(
                                    itemId = item.id,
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
                    mealId = meal1.id,
                    categories = meal1.categories.filter { mealCategory ->
                        !mealCategory.isDeleted && mealCategory.items.any { !it.isDeleted }
                    }.map { mealCategory ->
                        KitchenMealPreferenceCategoryRequest(
                            categoryId = mealCategory.id,
                            items = mealCategory.items.filter { !it.isDeleted }.map { categoryItem ->
                                KitchenMealPreferenceItemRequest(
                                    itemId = categoryItem.id,
                                    count = categoryItem.count,
                                )
                            },
                        )
                    },
                )
            }.orEmpty()
        preferences.addAll(currentPreferences)

        when (val result = networkDataSource.updatePreferences(
            id = residentId,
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
                DataState.Error((result as DataState.Error).exception)
            }
        }
    }

    suspend fun updateResidentProfile(residentId: Long, notes: String) = coroutineScope {
        val residentDeferred = async {
            networkDataSource.getResidentProfile(id = residentId)
        }

        val residentData = residentDeferred.await()
        if (residentData == null) {
            DataState.Error(IllegalArgumentException("Resident with $residentId does not exist"))

        } else {
            when (val result = networkDataSource.updateResidentProfile(
                id = residentId,
                request = EditResidentProfileRequestJson(
                    firstName = residentData.firstName.orEmpty(),
                    lastName = residentData.lastName.orEmpty(),
                    nodeIds = residentData.nodes?.map { it.id },
                    isExcludedFromKitchen = residentData.isExcludedFromKitchen,
                    notes = notes,
                ),
            )) {
                is DataState.Success -> DataState.Success(data = result.data?.notes)
                is DataState.Error -> DataState.Error(result.exception)
                DataState.Loading -> DataState.Success(null)
            }

        }
    }

    suspend fun saveSpecialMessage(
        kitchenId: Long,
        residentId: Long,
        message: String,
    ) = when (val result = networkDataSource.sendSpecialMessage(
        kitchenId = kitchenId,
        residentId = residentId,
        request = KitchenSpecialMessageRequest(message = message),
    )) {
        is DataState.Success -> DataState.Success(result.data)
        is DataState.Error -> DataState.Error(result.exception)
        DataState.Loading -> DataState.Success(data = null)
    }
}
