/*
 * Declares the HTTP endpoints the app calls, for Retrofit to implement at runtime. They cover
 * sign-in and accounts, stories with their reactions and comments, registration, push
 * notifications, newsletters, laundry complaints, generic service actions, residents and kitchen
 * orders. Each method only describes a request: a Retrofit instance built elsewhere turns the
 * path, query and body annotations into a URL and serialises bodies with its converter. Three call
 * styles sit side by side. Suspend functions return a Response when the reply arrives, plain Call
 * objects send nothing until run, and RxJava Single values send when subscribed. Annotation paths
 * that start with a slash resolve against the host of the base URL, dropping any path the base URL
 * carries.
 */
package app.api

import de.elridor.networking.models.CommentItemsJson
import de.elridor.networking.models.CommentJson
import de.elridor.networking.models.CreateCommentJson
import de.elridor.networking.models.EditResidentProfileRequestJson
import de.elridor.networking.models.FcmTokenRequest
import de.elridor.networking.models.InviteRelativeJson
import de.elridor.networking.models.NewsletterItemJson
import de.elridor.networking.models.NewsletterItemsJson
import de.elridor.networking.models.NodesHierarchyJson
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson
import de.elridor.networking.models.ResidentListJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.StoryMediaJson
import de.elridor.networking.models.StoryRequestJson
import de.elridor.networking.models.StoryUpdateRequestJson
import de.elridor.networking.models.SupportedLanguageItemsResponse
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.auth.AuthLoginRequest
import de.elridor.networking.models.auth.AuthLoginResponse
import de.elridor.networking.models.auth.LogoutUserRequest
import de.elridor.networking.models.documents.AcceptRegistrationDocumentsRequest
import de.elridor.networking.models.documents.RegistrationDocumentSummaryResponse
import de.elridor.networking.models.genericservice.GenericActionCommentRequest
import de.elridor.networking.models.genericservice.GenericServiceActionItemsResponse
import de.elridor.networking.models.genericservice.GenericServiceActionRequest
import de.elridor.networking.models.genericservice.GenericServiceActionResponse
import de.elridor.networking.models.genericservice.GenericServicePharmacyProviderIntegrationResponse
import de.elridor.networking.models.kitchen.KitchenDateOrderCountResponseItems
import de.elridor.networking.models.kitchen.KitchenMealDailyOrderResponseItems
import de.elridor.networking.models.kitchen.KitchenMealPlanResponseItems
import de.elridor.networking.models.kitchen.KitchenMealWeeklyOrderResponse
import de.elridor.networking.models.kitchen.KitchenMealWeeklyOrderResponseItems
import de.elridor.networking.models.kitchen.KitchenOrderRequest
import de.elridor.networking.models.kitchen.KitchenPreferenceRequest
import de.elridor.networking.models.kitchen.KitchenProviderIntegrationsResponse
import de.elridor.networking.models.kitchen.KitchenResidentPreferencesResponse
import de.elridor.networking.models.kitchen.KitchenSpecialMessageRequest
import de.elridor.networking.models.kitchen.KitchenWeeklyMealResidentOrderCountItems
import de.elridor.networking.models.notification.MobileNotificationTokenItemsResponse
import de.elridor.networking.models.post.PostReactionsResponse
import de.elridor.networking.models.post.ReactionType
import de.elridor.networking.models.pushnotifications.DeleteTokenRequest
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationRequest
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationResponse
import de.elridor.networking.models.pushnotifications.RegisterFcmTokenRequest
import de.elridor.networking.models.registration.RegisterUserRequest
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import de.elridor.networking.models.services.ComplaintGroundsResponse
import de.elridor.networking.models.services.CreateMediaRequest
import de.elridor.networking.models.services.FeedbackComment
import de.elridor.networking.models.services.FeedbackCommentsResponse
import de.elridor.networking.models.services.IntegrationComplaintEditRequest
import de.elridor.networking.models.services.IntegrationComplaintMediaRequest
import de.elridor.networking.models.services.IntegrationComplaintMediaResponse
import de.elridor.networking.models.services.IntegrationComplaintRequest
import de.elridor.networking.models.services.IntegrationComplaintResponse
import de.elridor.networking.models.services.IntegrationComplaintsResponse
import de.elridor.networking.models.services.IntegrationTypesResponse
import de.elridor.networking.models.services.MessageRequest
import de.elridor.networking.models.services.NodeIntegrationsResponse
import de.elridor.networking.models.services.ServiceProvidersIntegrationResponse
import de.elridor.networking.models.user.ResetPasswordRequest
import de.elridor.networking.models.user.UserSystemConfigurationResponse
import de.elridor.networking.models.user.UserUpdatePasswordRequest
import de.elridor.networking.models.videocall.RegisterVideoCallActionRequest

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import io.reactivex.Single

import java.time.Instant
import java.time.LocalDate

import retrofit2.Call
import retrofit2.Response

/**
 * The interface holds no state, so its methods don't depend on one another's call order. Suspend
 * methods returning Response don't throw for HTTP error codes, so callers must check isSuccessful
 * or code themselves; transport failures still surface as exceptions. With Response<Void> the body
 * is discarded and only the status and headers matter.
 */
interface BackendApi {
	/**
	 * A rejected login comes back as a non-successful Response rather than an exception, so the
	 * caller decides from the status code.
	 */
	@POST("/api/v3/users/authenticate")
	suspend fun authenticateUser(
		@Body mVoRequestLogin: AuthLoginRequest
	): Response<AuthLoginResponse>

	@GET
	suspend fun getUrl(
		@Url url: String
	): Response<Void>

	@POST("/api/v3/users/logout")
	suspend fun logoutUser(
		@Body request: LogoutUserRequest
	): Response<Void>

	/**
	 * The token fills a path segment and is URL-encoded, so a slash inside it becomes an escape
	 * sequence instead of an extra segment. The path lies outside /api/v3.
	 */
	@POST("/external/forgot-password/{token}")
	suspend fun resetPassword(
		@Body password: ResetPasswordRequest,
		@Path("token") token: String
	): Response<Void>

	@PUT("/api/v3/users/me/password")
	suspend fun updatePassword(
		@Body userUpdatePasswordRequest: UserUpdatePasswordRequest
	): Response<Void>

	@POST("/api/v3/relatives")
	suspend fun inviteRelative(
		@Body relativeJson: InviteRelativeJson
	): Response<UserProfileJson>

	/**
	 * The absolute URL in the annotation overrides the base URL, so this request goes to an
	 * outside host instead of the backend.
	 */
	@GET("https://myexternalip.com/raw")
	suspend fun getExternalIp(): Response<String>

	@GET("/api/v3/stories/{storyId}")
	suspend fun getStory(
		@Path("storyId") postId: Long?
	): Response<StoryItemJson>

	/**
	 * Each element of sort becomes its own sort query parameter after page and size. A two-element
	 * list therefore yields two sort parameters, in list order.
	 */
	@GET("/api/v3/stories/{id}/reactions")
	suspend fun getStoryReactions(
		@Path("id") postId: Long,
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("sort") sort: List<String>
	): Response<PostReactionsResponse>

	@GET("/api/v3/stories?showInProgress=true&status=ACCEPTED&status=PENDING")
	suspend fun getStories(
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("createdByUserType") userType: String?,
		@Query("nodeId") nodeId: Long?,
		@Query("taggedSeniorId") residentId: Long?
	): Response<StoryItemsJson>

	/**
	 * Status and sort are fixed to pending stories, newest first. Passing null for page or size
	 * removes that parameter from the URL.
	 */
	@GET("/api/v3/stories?status=PENDING&sort=createdOn,desc")
	suspend fun getPendingStories(
		@Query("page") page: Int?,
		@Query("size") size: Int?
	): Response<StoryItemsJson>

	@POST("/api/v3/stories/{storyId}/reactions")
	suspend fun addStoryReaction(
		@Path("storyId") storyId: Long,
		@Body reactionType: ReactionType
	): Response<Void>

	@HTTP(method = "DELETE", path = "/api/v3/stories/{storyId}/reactions", hasBody = true)
	suspend fun removeStoryReaction(
		@Path("storyId") storyId: Long,
		@Body reactionType: ReactionType
	): Response<Void>

	/**
	 * Page and size are fixed in the path, so one call asks for at most 300 comments, and this
	 * method offers no way to ask for later pages.
	 */
	@GET("/api/v3/stories/{id}/comments?page=1&size=300")
	suspend fun getStoryComments(
		@Path("id") postId: Long
	): Response<CommentItemsJson>

	/**
	 * Creating a comment uses the story id under /stories/{id}/comments. Updating and deleting use
	 * the comment id under /stories/comments/{id}, so the two kinds of id must not be swapped.
	 */
	@POST("/api/v3/stories/{id}/comments")
	suspend fun addStoryComment(
		@Path("id") postId: Long,
		@Body comment: CreateCommentJson
	): Response<CommentJson>

	@PUT("/api/v3/stories/comments/{id}")
	suspend fun updateStoryComment(
		@Path("id") commentId: Long,
		@Body comment: MessageRequest
	): Response<Void>

	@DELETE("/api/v3/stories/comments/{id}")
	suspend fun deleteStoryComment(
		@Path("id") commentId: Long
	): Response<Void>

	/**
	 * Returns an unsent Call: nothing goes over the network until the caller runs execute, which
	 * blocks, or enqueue, which calls back. A Call runs once only, so a retry needs clone.
	 */
	@POST("/api/v3/stories")
	fun createStory(
		@Body storyCreateRequestJson: StoryRequestJson
	): Call<StoryItemJson>

	/**
	 * Same Call style as createStory, and it targets the same story path that deleteStory uses
	 * with DELETE.
	 */
	@PUT("/api/v3/stories/{postId}")
	fun updateStory(@Path("postId") postId: Long, @Body storyUpdateRequestJson: StoryUpdateRequestJson): Call<StoryItemJson>

	@DELETE("/api/v3/stories/{postId}")
	suspend fun deleteStory(
		@Path("postId") id: Long
	): Response<Void>

	/**
	 * The target status is part of the fixed path, so approving needs no body.
	 */
	@PUT("/api/v3/stories/{postId}/status/ACCEPTED")
	suspend fun approveStory(
		@Path("postId") id: Long
	): Response<Void>

	/**
	 * Takes no id and sends no body, so which stories are affected is decided by the server alone.
	 */
	@PUT("/api/v3/stories/approve/all")
	suspend fun approveAllStories(): Response<Void>

	/**
	 * Mirror of approveStory, with DECLINED fixed in the path.
	 */
	@PUT("/api/v3/stories/{postId}/status/DECLINED")
	suspend fun declineStory(
		@Path("postId") id: Long
	): Response<Void>

	@POST("/api/v3/registration")
	suspend fun registerUser(
		@Body request: RegisterUserRequest
	): Response<Void>

	@GET("/api/v3/languages/supported")
	suspend fun getSupportedLanguages(): Response<SupportedLanguageItemsResponse>

	/**
	 * Here the invitation token is a path segment, while getRegistrationDocumentSummary carries it
	 * as a query parameter.
	 */
	@GET("/external/registration/{invitationToken}")
	suspend fun getRegistrationDetails(
		@Path("invitationToken") invitationToken: String
	): Response<RegistrationDetailsResponse>

	/**
	 * Both parameters are non-null, so languageId and invitationToken are always present in the
	 * query.
	 */
	@GET("/external/registration/documents/summary")
	suspend fun getRegistrationDocumentSummary(
		@Query("languageId") languageId: Int,
		@Query("invitationToken") token: String
	): Response<RegistrationDocumentSummaryResponse>

	@POST("/external/registration/documents/accept")
	suspend fun acceptRegistrationDocuments(
		@Body request: AcceptRegistrationDocumentsRequest
	): Response<Void>

	/**
	 * With the default null companyId, the id parameter is omitted, leaving only the fixed
	 * organisation-structure filter.
	 */
	@GET("/api/v3/nodes/hierarchy?showOnlyOrganizationStructureNodes=true")
	suspend fun getNodesHierarchy(
		@Query("id") companyId: Long? = null
	): Response<NodesHierarchyJson>

	@GET("/api/v3/configuration/users/me")
	suspend fun getUserSystemConfiguration(): Response<UserSystemConfigurationResponse>

	/**
	 * Shares POST /api/v3/media with uploadLaundryComplaintMedia. The two differ only in body and
	 * response types, which Retrofit takes from each signature.
	 */
	@POST("/api/v3/media")
	fun uploadMedia(@Body request: CreateMediaRequest): Call<StoryMediaJson>

	@PUT("/api/v3/configuration/notification")
	suspend fun updatePushNotificationConfiguration(
		@Body request: PushNotificationConfigurationRequest
	): Response<Void>

	/**
	 * A read done with POST, so the token request travels in the body instead of the URL. The
	 * reply is a plain list rather than a wrapper object.
	 */
	@POST("/api/v3/configuration/notification/retrieve")
	suspend fun getPushNotificationConfigurations(
		@Body request: FcmTokenRequest
	): Response<List<PushNotificationConfigurationResponse>>

	/**
	 * Registering and unregistering a token both use PUT on sibling paths. Unregistering sends a
	 * DeleteTokenRequest body.
	 */
	@PUT("/api/v3/notifications/mobile/token/register")
	suspend fun registerFcmToken(
		@Body request: RegisterFcmTokenRequest
	): Response<Void>

	@GET("/api/v3/notifications/mobile/tokens")
	suspend fun getMobileNotificationTokens(): Response<MobileNotificationTokenItemsResponse>

	@PUT("/api/v3/notifications/mobile/token/unregister")
	suspend fun unregisterFcmToken(
		@Body deleteTokenRequest: DeleteTokenRequest
	): Response<Void>

	/**
	 * Every parameter defaults to null, and null query values are omitted, so a call with no
	 * arguments requests the bare timeline. Example: page=0, size=10, isSeen=false adds only those
	 * three parameters.
	 */
	@GET("/api/v3/events/timeline")
	suspend fun getNotificationsTimeline(
		@Query("page") page: Int? = null,
		@Query("size") size: Int? = null,
		@Query("storyTaggedResidentId") storyTaggedResidentId: Long? = null,
		@Query("storyCreatedByUserType") storyCreatedByUserType: String? = null,
		@Query("showHidden") showHidden: Boolean? = null,
		@Query("isSeen") isSeen: Boolean? = null
	): Response<NotificationCollectionTimelineJson>

	@PUT("/api/v3/events/timeline/seen")
	suspend fun markNotificationsSeen(
		@Body request: NotificationTimelineMakeAsSeenJson
	): Response<Void>

	@POST("/api/v3/call/video/action")
	suspend fun registerVideoCallAction(
		@Body request: RegisterVideoCallActionRequest
	): Response<Void>

	/**
	 * The size default is Int.MAX_VALUE, sent as 2147483647, so one page covers the whole list.
	 * from and to go through the converter's string conversion, which by default is toString and
	 * gives ISO-8601 instants; they are dropped when null.
	 */
	@GET("/api/v3/newsletters")
	suspend fun getNewsletters(
		@Query("size") size: Int = Int.MAX_VALUE,
		@Query("from") from: Instant? = null,
		@Query("to") to: Instant? = null
	): Response<NewsletterItemsJson>

	@GET("/api/v3/newsletters/{newsletterId}")
	suspend fun getNewsletter(
		@Path("newsletterId") newsletterId: Long
	): Response<NewsletterItemJson>

	/**
	 * Needs a non-null integration id, unlike getLaundryTypes, where null drops the parameter.
	 */
	@GET("/api/v3/services/laundries/complaints/reasons")
	suspend fun getLaundryComplaintReasons(
		@Query("serviceProviderIntegrationId") serviceProviderIntegrationId: Long
	): Response<ComplaintGroundsResponse>

	@GET("/api/v3/services/laundries/types")
	suspend fun getLaundryTypes(
		@Query("serviceProviderIntegrationId") serviceProviderIntegrationId: Long?
	): Response<IntegrationTypesResponse>

	/**
	 * Returns an RxJava 2 Single, which works only when the Retrofit instance has an RxJava 2 call
	 * adapter. The request is sent on subscription, and a non-2xx reply reaches onError as an
	 * HttpException.
	 */
	@POST("/api/v3/services/laundries/providers/integrations/{serviceProviderIntegrationId}/complaints")
	fun createLaundryComplaint(
		@Body request: IntegrationComplaintRequest,
		@Path("serviceProviderIntegrationId") serviceProviderIntegrationId: Long
	): Single<IntegrationComplaintResponse>

	/**
	 * The path value is named feedbackId here but fills the {id} segment of the complaint path.
	 */
	@PUT("/api/v3/services/laundries/complaints/{id}")
	fun updateLaundryComplaint(
		@Body request: IntegrationComplaintEditRequest,
		@Path("id") feedbackId: Long
	): Single<IntegrationComplaintResponse>

	@GET("/api/v3/services/laundries/complaints/{id}")
	suspend fun getLaundryComplaint(
		@Path("id") integrationComplaintId: Long
	): Response<IntegrationComplaintResponse>

	/**
	 * Shares its endpoint with getLaundryComplaintsForIntegrations. This variant filters by
	 * nodeId, and each sort element becomes a repeated sort parameter.
	 */
	@GET("/api/v3/services/laundries/complaints")
	suspend fun getLaundryComplaints(
		@Query("status") status: String?,
		@Query("laundryTypeId") laundryTypeId: Long?,
		@Query("nodeId") nodeId: Long?,
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("sort") sort: List<String>
	): Response<IntegrationComplaintsResponse>

	/**
	 * Each id in the list is sent as its own serviceProviderIntegrationIds parameter, so an empty
	 * list sends no id filter at all.
	 */
	@GET("/api/v3/services/laundries/complaints")
	suspend fun getLaundryComplaintsForIntegrations(
		@Query("serviceProviderIntegrationIds") serviceProviderIntegrationId: List<Long>,
		@Query("status") status: String?,
		@Query("laundryTypeId") laundryTypeId: Long?,
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("sort") sort: List<String>
	): Response<IntegrationComplaintsResponse>

	/**
	 * The status string becomes a URL-encoded path segment, not a body or a query value.
	 */
	@PUT("/api/v3/services/laundries/complaints/{id}/status/{status}")
	suspend fun updateLaundryComplaintStatus(
		@Path("id") id: Long,
		@Path("status") status: String
	): Response<Void>

	@DELETE("/api/v3/services/laundries/complaints/{id}")
	suspend fun deleteLaundryComplaint(
		@Path("id") id: Long
	): Response<Void>

	/**
	 * Adding uses the complaint id under /complaints/{id}/comments. Updating and deleting use the
	 * comment id under /complaints/comments/{id}.
	 */
	@POST("/api/v3/services/laundries/complaints/{id}/comments")
	suspend fun addLaundryComplaintComment(
		@Path("id") id: Long,
		@Body messageRequest: MessageRequest
	): Response<FeedbackComment>

	/**
	 * As with story comments, the page and size in the path cap one call at 300 comments.
	 */
	@GET("/api/v3/services/laundries/complaints/{id}/comments?page=1&size=300")
	suspend fun getLaundryComplaintComments(
		@Path("id") id: Long
	): Response<FeedbackCommentsResponse>

	@PUT("/api/v3/services/laundries/complaints/comments/{id}")
	suspend fun updateLaundryComplaintComment(
		@Path("id") commentId: Long,
		@Body comment: MessageRequest
	): Response<Void>

	@DELETE("/api/v3/services/laundries/complaints/comments/{id}")
	suspend fun deleteLaundryComplaintComment(
		@Path("id") commentId: Long
	): Response<Void>

	@GET("/api/v3/services/laundries/providers/integrations")
	suspend fun getLaundryNodeIntegrations(
		@Query("nodeId") nodeId: Long
	): Response<NodeIntegrationsResponse>

	/**
	 * Same endpoint as uploadMedia, with a different request and response type, and likewise an
	 * unsent Call.
	 */
	@POST("/api/v3/media")
	fun uploadLaundryComplaintMedia(
		@Body mediaItem: IntegrationComplaintMediaRequest
	): Call<IntegrationComplaintMediaResponse>

	@GET("/api/v3/services/providers/integrations/nodes")
	suspend fun getServiceProvidersNodes(): Response<NodesHierarchyJson>

	@GET("/api/v3/services/providers/integrations")
	suspend fun getServiceProvidersIntegrations(): Response<ServiceProvidersIntegrationResponse>

	@GET("/api/v3/services/generics/providers/integrations/{id}")
	suspend fun getGenericPharmacyProviderIntegration(
		@Path("id") id: Long
	): Response<GenericServicePharmacyProviderIntegrationResponse>

	@GET("/api/v3/services/generics/actions/{id}")
	suspend fun getGenericServiceAction(
		@Path("id") actionId: Long
	): Response<GenericServiceActionResponse>

	/**
	 * The trailing comma after nodeId is allowed by Kotlin. A null nodeId is omitted, and an empty
	 * id list sends no serviceProviderIntegrationIds parameter.
	 */
	@GET("/api/v3/services/generics/actions")
	suspend fun getGenericServiceActions(
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("sort") sort: List<String>,
		@Query("serviceProviderIntegrationIds") serviceProviderIntegrationIds: List<Long>,
		@Query("nodeId") nodeId: Long?,
	): Response<GenericServiceActionItemsResponse>

	/**
	 * Same PUT endpoint as updateGenericServiceActionSingle. This one suspends and returns a
	 * Response, while the other fits RxJava chains, so a change to the path must be made in both.
	 */
	@PUT("/api/v3/services/generics/actions/{id}")
	suspend fun updateGenericServiceAction(
		@Body request: GenericServiceActionRequest,
		@Path("id") actionId: Long
	): Response<GenericServiceActionResponse>

	@PUT("/api/v3/services/generics/actions/{id}")
	fun updateGenericServiceActionSingle(
		@Body request: GenericServiceActionRequest,
		@Path("id") actionId: Long
	): Single<GenericServiceActionResponse>

	/**
	 * Single style, sent only when subscribed, and needs the RxJava 2 adapter like the other
	 * Single methods.
	 */
	@POST("/api/v3/services/generics/actions")
	fun createGenericServiceAction(
		@Body request: GenericServiceActionRequest
	): Single<GenericServiceActionResponse>

	@DELETE("/api/v3/services/generics/actions/{id}")
	suspend fun deleteGenericServiceAction(
		@Path("id") actionId: Long
	): Response<Void>

	/**
	 * Unlike the story and laundry comment lists, no page or size is fixed in the path here.
	 */
	@GET("/api/v3/services/generics/actions/{actionId}/comments")
	suspend fun getGenericActionComments(
		@Path("actionId") actionId: Long
	): Response<CommentItemsJson>

	/**
	 * The body comes first and the path second. Parameter order has no effect on the URL, since
	 * each annotation names its own slot.
	 */
	@POST("/api/v3/services/generics/actions/{id}/comments")
	suspend fun addGenericActionComment(
		@Body message: GenericActionCommentRequest,
		@Path("id") actionId: Long
	): Response<CommentJson>

	@PUT("/api/v3/services/generics/actions/comments/{id}")
	suspend fun updateGenericActionComment(
		@Body message: GenericActionCommentRequest,
		@Path("id") commentId: Long
	): Response<Void>

	@DELETE("/api/v3/services/generics/actions/comments/{id}")
	suspend fun deleteGenericServiceActionComment(
		@Path("id") commentId: Long
	): Response<Void>

	/**
	 * sort is sent as repeated parameters. nodeId and isExcludedFromKitchen default to null and
	 * then stay out of the query.
	 */
	@GET("/api/v3/residents")
	suspend fun getResidents(
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("sort") sort: List<String>,
		@Query("nodeId") nodeId: Long? = null,
		@Query("isExcludedFromKitchen") isExcludedFromKitchen: Boolean? = null
	): Response<ResidentListJson>

	@GET("/api/v3/residents/{residentId}")
	suspend fun getResidentProfile(
		@Path("residentId") id: Long
	): Response<ResidentProfileJson>

	@PUT("/api/v3/residents/{residentId}")
	suspend fun updateResidentProfile(
		@Path("residentId") residentId: Long,
		@Body request: EditResidentProfileRequestJson
	): Response<ResidentProfileJson>

	/**
	 * hardDelete is non-null, so isHardDelete=true or isHardDelete=false is always sent.
	 */
	@DELETE("/api/v3/residents/{residentId}")
	suspend fun deleteResident(
		@Path("residentId") id: Long,
		@Query("isHardDelete") hardDelete: Boolean
	): Response<Void>

	@GET("/api/v3/services/kitchens/providers/integrations")
	suspend fun getKitchenProviderIntegrations(): Response<KitchenProviderIntegrationsResponse>

	/**
	 * Dates go out through the converter's string form, by default LocalDate.toString in
	 * yyyy-MM-dd. Null bounds are omitted, and size defaults to Int.MAX_VALUE to fetch every plan
	 * in one page.
	 */
	@GET("/api/v3/services/kitchens/{kitchenId}/meals/plans/daily")
	suspend fun getKitchenMealPlans(
		@Path("kitchenId") kitchenId: Long,
		@Query("from") from: LocalDate? = null,
		@Query("to") to: LocalDate? = null,
		@Query("size") size: Int = Int.MAX_VALUE
	): Response<KitchenMealPlanResponseItems>

	/**
	 * The Kotlin parameters from and to are sent as activeFrom and activeTo, not as from and to.
	 */
	@GET("/api/v3/services/kitchens/{kitchenId}/orders/meals/weekly")
	suspend fun getKitchenWeeklyMealOrders(
		@Path("kitchenId") kitchenId: Long,
		@Query("nodeId") nodeId: Long? = null,
		@Query("activeFrom") from: LocalDate? = null,
		@Query("activeTo") to: LocalDate? = null,
		@Query("size") size: Int = Int.MAX_VALUE
	): Response<KitchenMealWeeklyOrderResponseItems>

	@GET("/api/v3/services/kitchens/{kitchenId}/orders/meals/weekly/{weeklyMealOrderId}")
	suspend fun getKitchenWeeklyMealOrder(
		@Path("kitchenId") kitchenId: Long,
		@Path("weeklyMealOrderId") weeklyMealOrderId: Long
	): Response<KitchenMealWeeklyOrderResponse>

	/**
	 * Sends the special message as the body and returns the order as the server holds it after the
	 * update.
	 */
	@PUT("/api/v3/services/kitchens/{kitchenId}/orders/meals/weekly/{weeklyMealOrderId}")
	suspend fun updateKitchenWeeklyMealOrder(
		@Path("kitchenId") kitchenId: Long,
		@Path("weeklyMealOrderId") weeklyMealOrderId: Long,
		@Body specialRequest: KitchenSpecialMessageRequest
	): Response<KitchenMealWeeklyOrderResponse>

	@GET("/api/v3/services/kitchens/{kitchenId}/orders/meals/weekly/{weeklyMealOrderId}/resident-order-counts")
	suspend fun getKitchenWeeklyMealResidentOrderCounts(
		@Path("kitchenId") kitchenId: Long,
		@Path("weeklyMealOrderId") weeklyMealOrderId: Long,
	): Response<KitchenWeeklyMealResidentOrderCountItems>

	/**
	 * The Kotlin parameter is named nodeId but carries a list sent as repeated nodeIds parameters.
	 * A null or empty list adds none.
	 */
	@GET("/api/v3/services/kitchens/{kitchenId}/orders/meals/daily")
	suspend fun getKitchenDailyMealOrders(
		@Path("kitchenId") kitchenId: Long,
		@Query("nodeIds") nodeId: List<Long>? = null,
		@Query("from") from: LocalDate? = null,
		@Query("to") to: LocalDate? = null,
		@Query("weeklyMealOrderId") weeklyMealOrderId: Long? = null,
		@Query("residentId") residentId: Long? = null,
		@Query("size") size: Int = Int.MAX_VALUE
	): Response<KitchenMealDailyOrderResponseItems>

	/**
	 * Every parameter is non-null, so each call must supply a node and both date bounds.
	 */
	@GET("/api/v3/services/kitchens/{kitchenId}/reports/orders/meals/date-order-counts")
	suspend fun getKitchenDateOrderCounts(
		@Path("kitchenId") kitchenId: Long,
		@Query("nodeId") nodeId: Long,
		@Query("from") from: LocalDate,
		@Query("to") to: LocalDate,
	): Response<KitchenDateOrderCountResponseItems>

	/**
	 * Same path as getKitchenDailyMealOrders, but with PUT and an order body, returning the
	 * resulting daily orders.
	 */
	@PUT("/api/v3/services/kitchens/{kitchenId}/orders/meals/daily")
	suspend fun updateKitchenDailyMealOrder(
		@Path("kitchenId") kitchenId: Long,
		@Body kitchenOrderRequest: KitchenOrderRequest
	): Response<KitchenMealDailyOrderResponseItems>

	/**
	 * The GET requires kitchenId as a query parameter.
	 */
	@GET("/api/v3/services/kitchens/preferences/residents/{residentId}")
	suspend fun getKitchenResidentPreferences(
		@Path("residentId") residentId: Long,
		@Query("kitchenId") kitchenId: Long
	): Response<KitchenResidentPreferencesResponse>

	/**
	 * Unlike the GET on the same path, the PUT sends no kitchenId query, only the preference body.
	 */
	@PUT("/api/v3/services/kitchens/preferences/residents/{residentId}")
	suspend fun updateKitchenResidentPreferences(
		@Path("residentId") residentId: Long,
		@Body request: KitchenPreferenceRequest
	): Response<KitchenResidentPreferencesResponse>
}
