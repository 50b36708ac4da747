/*
 * Declares each backend operation as an RxJava source: Single where the caller needs a parsed
 * body, Completable where only success or failure matters, and a raw Retrofit Response for
 * document downloads. Nothing runs until a caller subscribes. Several default methods are second
 * names that forward to another member, some of them widening the result to Any. An implementation
 * supplies only the abstract members, and those aliases follow whatever it does.
 */
package app.remote

import de.elridor.networking.models.AchievementsJson
import de.elridor.networking.models.AnnotationTimelineEventType
import de.elridor.networking.models.EditEmployeeProfileRequestJson
import de.elridor.networking.models.EditRelativeProfileRequestJson
import de.elridor.networking.models.EditResidentProfileRequestJson
import de.elridor.networking.models.EmployeeListJson
import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.NodeJsonResponse
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson
import de.elridor.networking.models.ProfileImageResponse
import de.elridor.networking.models.ReInviteJson
import de.elridor.networking.models.RelativeProfileJson
import de.elridor.networking.models.ResidentListJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.StoryRequestJson
import de.elridor.networking.models.StoryUpdateRequestJson
import de.elridor.networking.models.UserInvitedJson
import de.elridor.networking.models.VoRegisterDeviceToken
import de.elridor.networking.models.VoRelativeList
import de.elridor.networking.models.VoRequestLogin
import de.elridor.networking.models.VoSupportedLanguagesListResponse
import de.elridor.networking.models.auth.LogoutUserRequest
import de.elridor.networking.models.kitchen.KitchenDateOrderCountResponseItems
import de.elridor.networking.models.kitchen.KitchenMealPlanResponseItems
import de.elridor.networking.models.kitchen.KitchenMealWeeklyOrderResponseItems
import de.elridor.networking.models.kitchen.KitchenProviderIntegrationsResponse
import de.elridor.networking.models.kitchen.KitchenResidentPreferencesResponse
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import de.elridor.networking.models.videocall.CreateVideoRoomRequest
import de.elridor.networking.models.videocall.RegisterVideoCallActionRequest
import de.elridor.networking.models.videocall.VideoRoomResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.time.LocalDate
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The app's Rx calls to the backend; ApiRepository implements it over MyoApiService.
 */
interface ApiHelper {

    fun loadStory(storyId: Long): Single<StoryItemJson>

    fun loadResidentStories(page: Int?, size: Int?, residentId: Long?): Single<StoryItemsJson>

    fun createStory(storyCreateRequestJson: StoryRequestJson): Single<StoryItemJson>

    /**
     * Returns the whole Retrofit Response instead of a model, so the caller checks the status code
     * and reads the ResponseBody bytes itself. As with any OkHttp body, whoever reads it has to
     * consume or close the stream.
     */
    fun downloadDocument(
        url: String
    ): Single<Response<ResponseBody>>

    /**
     * Completable, so the caller learns only whether the delete succeeded; no story comes back.
     */
    fun deleteStory(postId: Long): Completable

    fun loadEmployeeStories(page: Int?, size: Int?, userId: Long?): Single<StoryItemsJson>

    fun updateStory(
        postId: Long,
        storyUpdateRequestJson: StoryUpdateRequestJson
    ): Single<StoryItemJson>

    /**
     * Every filter and paging argument is nullable, so a caller may pass only the ones it needs.
     */
    fun getNotifications(
        page: Int?,
        size: Int?,
        namedRecipientId: Long?,
        status: String?,
        isSeen: Boolean?,
        isActive: Boolean?
    ): Single<NotificationCollectionTimelineJson>

    fun setNotificationsAsSeen(
        request: NotificationTimelineMakeAsSeenJson
    ): Completable

    /**
     * Takes no request, unlike setNotificationsAsSeen, which names the notifications in its body.
     */
    fun setAllNotificationsAsSeen(): Completable

    fun getNode(id: Long): Single<NodeJsonResponse>

    fun getForgotPasswordUserDetails(token: String): Single<UserInvitedJson>

    fun getRegistrationDetails(invitationToken: String): Single<RegistrationDetailsResponse>

    /**
     * The cast to Any cannot fail, since every value is an Any. It hides the UserInvitedJson type,
     * and errors from the lookup still reach the subscriber.
     */
    fun verifyToken(token: String): Single<Any> = getForgotPasswordUserDetails(token).cast(Any::class.java)

    fun revokeToken(token: String): Single<Any> = getRegistrationDetails(token).cast(Any::class.java)

    fun registerDeviceToken(request: VoRegisterDeviceToken): Completable

    fun sendDeviceToken(request: VoRegisterDeviceToken) = registerDeviceToken(request)

    fun forgetPassword(email: VoRequestLogin): Completable

    fun logOut(
        request: LogoutUserRequest
    ): Completable

    fun getSupportedLanguages(): Single<VoSupportedLanguagesListResponse>

    fun getAchievements(userId: Long): Single<AchievementsJson>

    fun getRelativeProfile(relativeId: Long): Single<RelativeProfileJson>

    fun updateRelativeProfile(
        relativeId: Long,
        request: EditRelativeProfileRequestJson,
    ): Single<RelativeProfileJson>

    fun getResidentProfile(residentId: Long): Single<ResidentProfileJson>

    fun updateResidentProfile(
        residentId: Long,
        request: EditResidentProfileRequestJson,
    ): Single<ResidentProfileJson>

    fun getEmployeeProfile(mEmployeeId: Long): Single<EmployeeProfileJson>

    fun updateEmployeeProfile(
        employeeId: Long,
        request: EditEmployeeProfileRequestJson,
    ): Single<EmployeeProfileJson>

    /**
     * Needs the resident's id, whereas updateProfileImage below takes only the file.
     */
    fun updateResidentProfileImage(
        id: Long,
        file: File,
    ): Single<ProfileImageResponse>

    fun getRelativeList(
        page: Int?,
        size: Int?
    ): Single<VoRelativeList>

    fun getEmployeeList(
        page: Int?,
        size: Int?,
        sort: List<String>?,
        searchName: String?
    ): Single<EmployeeListJson>

    /**
     * Here the sort list is non-null, while getEmployeeList accepts null for it.
     */
    fun getResidentList(
        page: Int?,
        size: Int?,
        sort: List<String>
    ): Single<ResidentListJson>

    fun updateProfileImage(
        file: File,
    ): Single<ProfileImageResponse>

    fun getKitchenProviderIntegrations(): Single<KitchenProviderIntegrationsResponse>

    /**
     * from and to are LocalDate values, so the range carries no time of day or zone.
     */
    fun getDailyMealPlan(
        residentId: Long,
        from: LocalDate,
        to: LocalDate,
    ): Single<KitchenMealPlanResponseItems>

    /**
     * kitchenId comes before residentId here and in getKitchenWeeklyOrders, but after it in
     * getKitchenResidentPreferences. All of them are Long, so a swapped pair still compiles.
     */
    fun getKitchenDateOrderCounts(
        kitchenId: Long,
        residentId: Long,
        from: LocalDate,
        to: LocalDate,
    ): Single<KitchenDateOrderCountResponseItems>

    fun getKitchenResidentPreferences(
        residentId: Long,
        kitchenId: Long,
    ): Single<KitchenResidentPreferencesResponse>

    fun getKitchenWeeklyOrders(
        kitchenId: Long,
        residentId: Long,
        from: LocalDate,
        to: LocalDate
    ): Single<KitchenMealWeeklyOrderResponseItems>

    /**
     * Takes one resident id and no paging, unlike getRelativeList.
     */
    fun getRelativeListForSenior(seniorId: Long): Single<VoRelativeList>

    /**
     * The relative is addressed by relativeId and the invitation is described by the ReInviteJson
     * body. Success carries no data.
     */
    fun reInviteRelative(relativeId: Long, request: ReInviteJson): Completable

    fun reInvite(relativeId: Long, request: ReInviteJson) = reInviteRelative(relativeId, request)

    fun startVideoCall(request: CreateVideoRoomRequest): Single<VideoRoomResponse>

    /**
     * Widens the VideoRoomResponse to Any for callers that only need to know the room was created.
     * Failures pass through unchanged.
     */
    fun createVideoRoom(request: CreateVideoRoomRequest): Single<Any> = startVideoCall(request).cast(Any::class.java)

    fun registerVideoCallAction(request: RegisterVideoCallActionRequest): Completable
}
