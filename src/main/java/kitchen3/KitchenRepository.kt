package kitchen3

import interactor.BaseInteractor
import app.remote.ApiHelper
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.features.FeaturesResponse
import de.elridor.networking.models.kitchen.KitchenDateOrderCountResponse
import de.elridor.networking.models.kitchen.KitchenMealResponse
import de.elridor.networking.models.kitchen.KitchenMealWeeklyOrderResponse
import de.elridor.networking.models.kitchen.KitchenProviderIntegrationResponse
import de.elridor.networking.models.kitchen.toKitchenDateOrderCount
import de.elridor.networking.models.kitchen.toKitchenMeal
import de.elridor.networking.models.kitchen.toKitchenProviderIntegration
import de.elridor.networking.models.kitchen.toKitchenResidentPreferences
import de.elridor.networking.models.kitchen.toKitchenWeekOrder
import de.elridor.networking.models.kitchen.model.KitchenDateOrderCount
import de.elridor.networking.models.kitchen.model.KitchenPlan
import de.elridor.networking.models.kitchen.model.KitchenProviderIntegration
import de.elridor.networking.models.kitchen.model.KitchenResidentMealPreference
import de.elridor.networking.models.kitchen.model.KitchenWeekOrder
import de.elridor.networking.models.post.PostAndMediaEntity
import io.reactivex.Single
import java.time.LocalDate

/**
 * Only getPost reads the local database; every other call goes to apiHelper or preferences.
 */
class KitchenRepository constructor(
    preferenceHelper: de.elridor.data.local.prefs.AppPreferences,
    apiHelper: ApiHelper,
    private val database: de.elridor.data.db.MyoDatabase
) : BaseInteractor(preferenceHelper, apiHelper), FeedRepository {

    override fun getKitchenDateOrderCounts(
        kitchenId: Long,
        residentId: Long,
        from: LocalDate,
        to: LocalDate
    ): Single<List<KitchenDateOrderCount>> {
        // Items are converted one by one in the order received; an empty item list gives an empty
        // result.
        return apiHelper.getKitchenDateOrderCounts(kitchenId, residentId, from, to)
            .map { it.items.map(KitchenDateOrderCountResponse::toKitchenDateOrderCount) }
    }

    override fun getDailyMealPlans(
        kitchenId: Long,
        from: LocalDate,
        to: LocalDate
    ): Single<List<KitchenPlan>> {
        return apiHelper.getDailyMealPlans(
            kitchenId = kitchenId,
            startDate = from,
            endDate = to,
        ).map {
            // Each plan is rebuilt field by field; only its meals go through a converter.
            it.items.map { plan ->
                KitchenPlan(
                    id = plan.id,
                    meals = plan.meals.map(KitchenMealResponse::toKitchenMeal),
                    date = plan.date,
                    isCompleted = plan.isCompleted,
                )
            }
        }
    }

    override fun getKitchenResidentPreferences(
        kitchenId: Long,
        residentId: Long
    ): Single<KitchenResidentMealPreference> {
        return apiHelper.getKitchenPreferences(kitchenId, residentId)
            .map { it.toKitchenResidentPreferences() }
    }

    override fun getKitchenWeekOrders(kitchenId: Long, residentId: Long, startDate: LocalDate, endDate: LocalDate): Single<List<KitchenWeekOrder>> {
        return apiHelper.getKitchenWeekOrders(kitchenId, residentId, startDate, endDate)
            .map { it.items.map(KitchenMealWeeklyOrderResponse::toKitchenWeekOrder) }
    }

    /**
     * Returns the API response unmapped, unlike the list methods above, so callers receive the raw
     * response type behind Single<*>.
     */
    override fun getKitchenOrders(page: Int?, size: Int?, kitchenId: Long): Single<*> {
        return apiHelper.getKitchenOrders(page, size, kitchenId)
    }

    override fun getKitchenProviderIntegrations(): Single<List<KitchenProviderIntegration>> {
        return apiHelper.getKitchenProviderIntegrations()
            .map { it.items.map(KitchenProviderIntegrationResponse::toKitchenProviderIntegration) }
    }

    /**
     * fromCallable defers the database read until subscription, so it runs on whatever scheduler
     * the caller subscribes on; the Int id is widened to Long for the DAO.
     */
    override fun getPost(postId: Int): Single<PostAndMediaEntity> =
        Single.fromCallable { database.postDao().getPostWithMedia(postId.toLong()) }

    /**
     * Read synchronously from stored preferences, with no network call.
     */
    override fun getFeatures(): FeaturesResponse = preferenceHelper.getFeatures()

    override fun getKitchenMeal(id: Long): Single<*> =
        apiHelper.getKitchenMeal(id)

    override fun getKitchenPlan(id: Long): Single<*> =
        apiHelper.getKitchenPlan(id)

    override fun getKitchenResident(id: Long): Single<*> =
        apiHelper.getKitchenResident(id)
}
