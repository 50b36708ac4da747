/*
 * Declares the loads behind a resident's profile feed, split between profile, relatives and
 * stories and the kitchen data of a kitchen integration. Every network load returns an RxJava
 * Single, so nothing runs until a caller subscribes; getFeatures, hasPermission and
 * hasRelativeAccess answer at once instead.
 */
package kitchen3

import app.feature.Permission
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.VoRelativeList
import de.elridor.networking.models.features.FeaturesResponse
import de.elridor.networking.models.kitchen.model.KitchenDateOrderCount
import de.elridor.networking.models.kitchen.model.KitchenPlan
import de.elridor.networking.models.kitchen.model.KitchenResidentMealPreference
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import de.elridor.networking.models.kitchen.model.KitchenWeekOrder
import de.elridor.networking.models.post.PostAndMediaEntity
import io.reactivex.Single
import java.time.LocalDate

/**
 * What a resident's profile feed loads: the profile, relatives, stories and single posts, and the
 * resident's kitchen integrations, plans, orders and preferences.
 */
interface FeedRepository {
    /**
     * The kitchen id comes before the resident id here, while getOrderPreferences takes them the
     * other way round, so callers must watch the argument order.
     */
    fun getKitchenOrders(kitchenId: Long, residentId: Long, from: LocalDate, to: LocalDate): Single<List<KitchenDateOrderCount>>

    fun getDailyPlans(kitchenId: Long, from: LocalDate, to: LocalDate): Single<List<KitchenPlan>>

    fun getOrderPreferences(residentId: Long, kitchenId: Long): Single<KitchenResidentMealPreference>

    /**
     * Weekly orders are asked for per node of the kitchen, not per resident.
     */
    fun getWeeklyOrders(kitchenId: Long, nodeId: Long, startDate: LocalDate, endDate: LocalDate): Single<List<KitchenWeekOrder>>

    /**
     * Page, size and resident may all be null, leaving them out of the request.
     */
    fun getStories(page: Int?, size: Int?, residentId: Long?): Single<StoryItemsJson>

    /**
     * The integrations list which kitchens exist, giving the kitchenId the kitchen loads above
     * take.
     */
    val kitchenIntegrations: Single<List<KitchenServiceProviderIntegration>>

    fun getPost(postId: Int): Single<PostAndMediaEntity>

    /**
     * Returned directly rather than as a Single, so a caller gets the features without
     * subscribing.
     */
    fun getFeatures(): FeaturesResponse

    fun getProfile(residentId: Long): Single<ResidentProfileJson>

    fun getRelatives(residentId: Long): Single<VoRelativeList>

    fun getStory(storyId: Long): Single<StoryItemJson>

    fun hasPermission(permission: Permission): Boolean

    /** False for service-provider employees, who may not see residents' posts and relatives. */
    fun hasRelativeAccess(): Boolean
}
