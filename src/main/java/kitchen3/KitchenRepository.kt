/*
 * Serves kitchen, story, profile, relative and post data by delegating to apiHelper, the local
 * database and the preferences. Each kitchen method calls one ApiHelper endpoint and maps the
 * response into domain models with the to… converters. Stories, profile, relatives and single
 * stories are passed through as raw API types. getPost reads from the database instead of the
 * network. getFeatures and hasRelativeAccess answer synchronously rather than through a Single.
 */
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
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import de.elridor.networking.models.kitchen.model.KitchenResidentMealPreference
import de.elridor.networking.models.kitchen.model.KitchenWeekOrder
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.VoRelativeList
import io.reactivex.Single
import java.time.LocalDate

class KitchenRepository constructor(
    preferenceHelper: de.elridor.data.local.prefs.AppPreferences,
    apiHelper: ApiHelper,
    private val database: de.elridor.data.db.MyoDatabase
) : BaseInteractor(preferenceHelper, apiHelper), FeedRepository {

    /**
     * The result has one KitchenDateOrderCount per response item, kept in the API's order. If the
     * call fails, the error passes through the map to the subscriber unchanged.
     */
    override fun getKitchenOrders(
        kitchenId: Long,
        residentId: Long,
        from: LocalDate,
        to: LocalDate
    ): Single<List<KitchenDateOrderCount>> {
        return apiHelper.getKitchenDateOrderCounts(kitchenId, residentId, from, to)
            .map { it.items.map(KitchenDateOrderCountResponse::toKitchenDateOrderCount) }
    }

    override fun getDailyPlans(
        kitchenId: Long,
        from: LocalDate,
        to: LocalDate
    ): Single<List<KitchenPlan>> {
        return apiHelper.getDailyMealPlan(
            kitchenId,
            from,
            to,
        ).map {
            // Builds each KitchenPlan by hand instead of with a converter. It copies id, date and
            // isCompleted and converts each meal, so a plan with no meals gets an empty meals
            // list.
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

    override fun getOrderPreferences(
        residentId: Long,
        kitchenId: Long
    ): Single<KitchenResidentMealPreference> {
        // The preferences come back as one object rather than a list, so the whole response is
        // converted, not an items field.
        return apiHelper.getKitchenResidentPreferences(residentId, kitchenId)
            .map { it.toKitchenResidentPreferences() }
    }

    /**
     * Same mapping pattern as getKitchenOrders, but nodeId goes to the endpoint where
     * getKitchenOrders passes a resident id.
     */
    override fun getWeeklyOrders(kitchenId: Long, nodeId: Long, startDate: LocalDate, endDate: LocalDate): Single<List<KitchenWeekOrder>> {
        return apiHelper.getKitchenWeeklyOrders(kitchenId, nodeId, startDate, endDate)
            .map { it.items.map(KitchenMealWeeklyOrderResponse::toKitchenWeekOrder) }
    }

    /**
     * Returns the API response unmapped, unlike the list methods above, so callers receive the raw
     * stories page.
     */
    override fun getStories(page: Int?, size: Int?, residentId: Long?): Single<StoryItemsJson> {
        return apiHelper.loadResidentStories(page, size, residentId)
    }

    /**
     * A computed property: each read calls getKitchenProviderIntegrations again and builds a new
     * Single, and nothing is cached in this class.
     */
    override val kitchenIntegrations: Single<List<KitchenServiceProviderIntegration>>
        get() = apiHelper.getKitchenProviderIntegrations()
            .map { it.items.map(KitchenProviderIntegrationResponse::toKitchenProviderIntegration) }

    /**
     * fromCallable defers the DAO query until subscription, so it runs on whatever scheduler the
     * caller subscribes on. The Int id is widened to Long for the DAO.
     */
    override fun getPost(postId: Int): Single<PostAndMediaEntity> =
        Single.fromCallable { database.postDao().getPostWithMedia(postId.toLong()) }

    /**
     * Reads the features directly from preferences, with no network call and no Single.
     */
    override fun getFeatures(): FeaturesResponse = preferenceHelper.getFeatures()

    override fun getProfile(residentId: Long): Single<ResidentProfileJson> =
        apiHelper.getResidentProfile(residentId)

    override fun getRelatives(residentId: Long): Single<VoRelativeList> =
        apiHelper.getRelativeListForSenior(residentId)

    override fun getStory(storyId: Long): Single<StoryItemJson> =
        apiHelper.loadStory(storyId)

    /**
     * Grants relative access to every authenticated user except a service provider employee, so
     * the answer depends entirely on the current authenticated user.
     */
    override fun hasRelativeAccess(): Boolean = !getAuthenticatedUser().isServiceProviderEmployee()
}
