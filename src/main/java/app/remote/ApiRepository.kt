/*
 * Implements ApiHelper by forwarding each call to MyoApiService and handing back its RxJava Single
 * or Completable, usually unchanged. A few methods do work of their own. Notification timelines
 * are filtered to supported event types. Profile images are wrapped into multipart form parts
 * together with a MIME type. The meal-plan, weekly-order and relatives-by-senior calls send fixed
 * argument values that callers cannot change.
 */
package app.remote

import app.api.MyoApiService
import app.util.FileUtils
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class ApiRepository(private val apiService: MyoApiService) : ApiHelper {

    override fun loadStory(storyId: Long): Single<StoryItemJson> =
        apiService.getStory(storyId)

    override fun loadResidentStories(page: Int?, size: Int?, residentId: Long?): Single<StoryItemsJson> =
        apiService.fetchTaggedStories(page, size, residentId)

    override fun createStory(storyCreateRequestJson: StoryRequestJson): Single<StoryItemJson> =
        apiService.createStory(storyCreateRequestJson)

    /**
     * The url goes straight to fetchDynamicUrl, and the raw Retrofit Response is returned. Callers
     * therefore read the status code and body stream themselves.
     */
    override fun downloadDocument(
        url: String
    ): Single<Response<ResponseBody>> =
        apiService.fetchDynamicUrl(url)

    override fun deleteStory(postId: Long): Completable =
        apiService.deleteStory(postId)

    override fun loadEmployeeStories(page: Int?, size: Int?, userId: Long?): Single<StoryItemsJson> =
        apiService.fetchCreatedStories(page, size, userId)

    override fun updateStory(
        postId: Long,
        storyUpdateRequestJson: StoryUpdateRequestJson
    ): Single<StoryItemJson> =
        apiService.updateStory(postId, storyUpdateRequestJson)

    /**
     * All filters are nullable and forwarded as given. Each emitted page then passes through
     * filterSupportedNotifications, so a page can hold fewer items than size even when more exist.
     */
    override fun getNotifications(
        page: Int?,
        size: Int?,
        namedRecipientId: Long?,
        status: String?,
        isSeen: Boolean?,
        isActive: Boolean?
    ): Single<NotificationCollectionTimelineJson> =
        apiService.getNotificationTimeline(
            page,
            size,
            namedRecipientId,
            status,
            isSeen,
            isActive
        ).map { item -> filterSupportedNotifications(item) }

    /**
     * Changes the items field of the response it receives and returns that same object. Items
     * whose eventType is not in SUPPORTED_NOTIFICATIONS are dropped. A null items list stays null
     * because of the safe call, and an empty list stays empty.
     */
    private fun filterSupportedNotifications(
        response: NotificationCollectionTimelineJson
    ): NotificationCollectionTimelineJson {
        response.items = response.items?.filter {
            AnnotationTimelineEventType.SUPPORTED_NOTIFICATIONS.contains(it.eventType)
        }

        return response
    }

    override fun setNotificationsAsSeen(
        request: NotificationTimelineMakeAsSeenJson
    ): Completable =
        apiService.markTimelineSeen(request)

    /**
     * Takes no ids and marks the whole timeline as seen in one call. By contrast,
     * setNotificationsAsSeen affects only what its request names.
     */
    override fun setAllNotificationsAsSeen(): Completable =
        apiService.markAllTimelineSeen()

    override fun getNode(id: Long): Single<NodeJsonResponse> =
        apiService.getNode(id)

    override fun getForgotPasswordUserDetails(token: String): Single<UserInvitedJson> =
        apiService.getForgotPasswordUser(token)

    override fun getRegistrationDetails(invitationToken: String): Single<RegistrationDetailsResponse> =
        apiService.getRegistrationDetails(invitationToken)

    override fun registerDeviceToken(request: VoRegisterDeviceToken): Completable =
        apiService.registerDeviceToken(request)

    /**
     * The VoRequestLogin argument is called email here. It is forwarded unchanged to
     * requestPasswordReset, and no result body is read.
     */
    override fun forgetPassword(email: VoRequestLogin): Completable {
        return apiService.requestPasswordReset(email)
    }

    override fun logOut(
        request: LogoutUserRequest
    ): Completable =
        apiService.logoutUser(request)

    override fun getSupportedLanguages(): Single<VoSupportedLanguagesListResponse> =
        apiService.getSupportedLanguages()

    override fun getAchievements(userId: Long): Single<AchievementsJson> =
        apiService.getAchievements(userId)

    override fun getRelativeProfile(relativeId: Long): Single<RelativeProfileJson> =
        apiService.getRelativeProfile(relativeId)

    override fun updateRelativeProfile(
        relativeId: Long,
        request: EditRelativeProfileRequestJson,
    ): Single<RelativeProfileJson> = apiService.updateRelativeProfile(relativeId, request)

    override fun getResidentProfile(residentId: Long): Single<ResidentProfileJson> =
        apiService.getResidentProfile(residentId)

    override fun updateResidentProfile(
        residentId: Long,
        request: EditResidentProfileRequestJson,
    ): Single<ResidentProfileJson> = apiService.updateResidentProfile(residentId, request)

    override fun getEmployeeProfile(mEmployeeId: Long): Single<EmployeeProfileJson> =
        apiService.getEmployeeProfile(mEmployeeId)

    override fun updateEmployeeProfile(
        employeeId: Long,
        request: EditEmployeeProfileRequestJson,
    ): Single<EmployeeProfileJson> = apiService.updateEmployeeProfile(employeeId, request)

    /**
     * Builds a multipart upload for a resident's picture from a local file. Both the part body and
     * the extra Content-Type part use the detected MIME type, falling back to image/jpg.
     */
    override fun updateResidentProfileImage(
        id: Long,
        file: File,
    ): Single<ProfileImageResponse> {
        val path = file.absolutePath
        // Drops everything up to and including the first slash rather than taking only the file
        // name. For example, /data/img/a.jpg becomes data/img/a.jpg. A path without any slash
        // gives indexOf -1, so the whole path is kept.
        val imageName = path.substring(path.indexOf("/") + 1)
        // The MIME type comes from the file's extension; a name with no dot gives none.
        val type = FileUtils.getMimeType(file)
        // With no detected type, image/jpg is used. If the string cannot be parsed,
        // toMediaTypeOrNull returns null and the body is created with no media type.
        val mediaType = (type ?: "image/jpg").toMediaTypeOrNull()
        // The body reads the file when the request is written, not here. The file therefore has to
        // stay in place until the upload runs.
        val requestFile: RequestBody =
            RequestBody.create(mediaType, file)
        // The form field is named residentProfileImage; the user upload below uses
        // userProfileImage instead.
        val partFile: MultipartBody.Part =
            MultipartBody.Part.createFormData("residentProfileImage", imageName, requestFile)
        // A second form part named Content-Type carries the same MIME string as a plain text
        // field, separate from the file part's own media type.
        val typeTag = MultipartBody.Part.createFormData("Content-Type", type ?: "image/jpg")

        return apiService.uploadResidentImage(id, partFile, typeTag)
    }

    override fun getRelativeList(
        page: Int?,
        size: Int?
    ): Single<VoRelativeList> = apiService.getRelatives(page, size)

    override fun getEmployeeList(
        page: Int?,
        size: Int?,
        sort: List<String>?,
        searchName: String?
    ): Single<EmployeeListJson> =
        apiService.getEmployees(page, size, sort, searchName)

    override fun getResidentList(
        page: Int?,
        size: Int?,
        sort: List<String>
    ): Single<ResidentListJson> =
        apiService.getResidents(page, size, sort)

    /**
     * Uses the same multipart build as the resident upload, but sends no id. The fallback is
     * resolved once into realType, so the body and the Content-Type part always agree.
     */
    override fun updateProfileImage(
        file: File,
    ): Single<ProfileImageResponse> {
        val path = file.absolutePath
        val imageName = path.substring(path.indexOf("/") + 1)
        val type = FileUtils.getMimeType(file)
        val realType = type ?: "image/jpg"
        val mediaType = realType.toMediaTypeOrNull()
        val requestFile: RequestBody =
            RequestBody.create(mediaType, file)
        val partFile: MultipartBody.Part =
            MultipartBody.Part.createFormData("userProfileImage", imageName, requestFile)
        val typeTag = MultipartBody.Part.createFormData("Content-Type", realType)

        return apiService.uploadUserImage(partFile, typeTag)
    }

    override fun getKitchenProviderIntegrations(): Single<KitchenProviderIntegrationsResponse> =
        apiService.getKitchenProviderIntegrations()

    /**
     * Only the resident and the date range come from the caller. Int.MAX_VALUE is always sent as
     * the last argument to getDailyMealPlans.
     */
    override fun getDailyMealPlan(
        residentId: Long,
        from: LocalDate,
        to: LocalDate,
    ): Single<KitchenMealPlanResponseItems> =
        apiService.getDailyMealPlans(
            residentId,
            from,
            to,
            Int.MAX_VALUE,
        )

    /**
     * Forwards the four values in order and sends no extra fixed argument, unlike the daily plan
     * and weekly order calls.
     */
    override fun getKitchenDateOrderCounts(
        kitchenId: Long,
        residentId: Long,
        from: LocalDate,
        to: LocalDate,
    ): Single<KitchenDateOrderCountResponseItems> =
        apiService.getDateOrderCounts(
            kitchenId,
            residentId,
            from,
            to,
        )

    /**
     * Unlike the other kitchen calls, this one takes residentId before kitchenId and forwards them
     * in that order, so swapping them at a call site goes unnoticed by the types.
     */
    override fun getKitchenResidentPreferences(
        residentId: Long,
        kitchenId: Long,
    ): Single<KitchenResidentPreferencesResponse> =
        apiService.getKitchenResidentPreferences(
            residentId,
            kitchenId,
        )

    /**
     * Takes kitchenId first, then residentId and the date range, and adds the same fixed
     * Int.MAX_VALUE last argument as getDailyMealPlan.
     */
    override fun getKitchenWeeklyOrders(
        kitchenId: Long,
        residentId: Long,
        from: LocalDate,
        to: LocalDate
    ): Single<KitchenMealWeeklyOrderResponseItems> =
        apiService.getWeeklyMealOrders(
            kitchenId,
            residentId,
            from,
            to,
            Int.MAX_VALUE,
        )

    /**
     * Always sends false, the senior id and 1000 to getRelativesBySenior. Callers choose only
     * seniorId, whereas getRelativeList lets them set page and size.
     */
    override fun getRelativeListForSenior(seniorId: Long): Single<VoRelativeList> =
        apiService.getRelativesBySenior(
            false,
            seniorId,
            1000
        )

    /**
     * Receives the relative id and the list of notification channels already built by the caller,
     * and forwards both unchanged.
     */
    override fun reInviteRelative(relativeId: Long, request: ReInviteJson): Completable =
        apiService.reinviteRelative(relativeId, request)

    override fun startVideoCall(request: CreateVideoRoomRequest): Single<VideoRoomResponse> =
        apiService.createVideoRoom(request)

    override fun registerVideoCallAction(request: RegisterVideoCallActionRequest): Completable =
        apiService.registerVideoCallAction(request)
}
