/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation at runtime and turns each annotated method into a request, filling path segments,
 * query strings and JSON or multipart bodies from the parameters. Most calls return an RxJava
 * Single that emits the body decoded into a model, and calls whose response content is not needed
 * return Completable. Requests are cold: nothing is sent until subscription, and each new
 * subscription sends the request again. The interface holds no state, and the base URL and body
 * conversion come from the Retrofit instance that creates it.
 */
package app.api;

import de.elridor.networking.models.AchievementsJson;
import de.elridor.networking.models.EditEmployeeProfileRequestJson;
import de.elridor.networking.models.EditRelativeProfileRequestJson;
import de.elridor.networking.models.EditResidentProfileRequestJson;
import de.elridor.networking.models.EmployeeListJson;
import de.elridor.networking.models.EmployeeProfileJson;
import de.elridor.networking.models.NodeJsonResponse;
import de.elridor.networking.models.NotificationCollectionTimelineJson;
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson;
import de.elridor.networking.models.ProfileImageResponse;
import de.elridor.networking.models.ReInviteJson;
import de.elridor.networking.models.RelativeProfileJson;
import de.elridor.networking.models.ResidentListJson;
import de.elridor.networking.models.ResidentProfileJson;
import de.elridor.networking.models.StoryItemJson;
import de.elridor.networking.models.StoryItemsJson;
import de.elridor.networking.models.StoryRequestJson;
import de.elridor.networking.models.StoryUpdateRequestJson;
import de.elridor.networking.models.UserInvitedJson;
import de.elridor.networking.models.VoRegisterDeviceToken;
import de.elridor.networking.models.VoRelativeList;
import de.elridor.networking.models.VoRequestLogin;
import de.elridor.networking.models.VoSupportedLanguagesListResponse;
import de.elridor.networking.models.auth.LogoutUserRequest;
import de.elridor.networking.models.kitchen.KitchenDateOrderCountResponseItems;
import de.elridor.networking.models.kitchen.KitchenMealPlanResponseItems;
import de.elridor.networking.models.kitchen.KitchenMealWeeklyOrderResponseItems;
import de.elridor.networking.models.kitchen.KitchenProviderIntegrationsResponse;
import de.elridor.networking.models.kitchen.KitchenResidentPreferencesResponse;
import de.elridor.networking.models.registration.RegistrationDetailsResponse;
import de.elridor.networking.models.videocall.CreateVideoRoomRequest;
import de.elridor.networking.models.videocall.RegisterVideoCallActionRequest;
import de.elridor.networking.models.videocall.VideoRoomResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.time.LocalDate;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MyoApiService {


    /**
     * Update a relative profile
     */
    @PUT("/api/v3/relatives/{relativeId}")
    Single<RelativeProfileJson> updateRelativeProfile(@Path("relativeId") Long relativeId, @Body EditRelativeProfileRequestJson requestJson);

    /**
     * Logout by end points
     */
    @POST("/api/v3/users/logout")
    Completable logoutUser(@Body LogoutUserRequest logoutUserRequest);


    /**
     * Upload user profile image
     */
    @Multipart
    @POST("/api/v3/users/me/image")
    Single<ProfileImageResponse> uploadUserImage(
            @Part MultipartBody.Part file, @Part MultipartBody.Part description);

    /**
     * Get an employee profile
     */
    @GET("/api/v3/employees/{id}")
    Single<EmployeeProfileJson> getEmployeeProfile(
            @Path("id") Long userId);

    /**
     * Upload resident profile image
     */
    @Multipart
    @POST("/api/v3/residents/{id}/image")
    Single<ProfileImageResponse> uploadResidentImage(@Path("id") Long employeeId, @Part MultipartBody.Part profileImage,
            @Part MultipartBody.Part description);

    /**
     * Get user achievements
     */
    @GET("/api/v3/users/{userId}/achievements")
    Single<AchievementsJson> getAchievements(@Path("userId") long userId);

    /**
     * Update a employee profile
     */
    @PUT("/api/v3/employees/{id}")
    Single<EmployeeProfileJson> updateEmployeeProfile(@Path("id") long id, @Body EditEmployeeProfileRequestJson requestJson);

    /**
     * Get an relative profile
     */
    @GET("/api/v3/relatives/{id}")
    Single<RelativeProfileJson> getRelativeProfile(
            @Path("id") Long userId);

    /**
     * Get an resident profile
     */
    @GET("/api/v3/residents/{id}")
    Single<ResidentProfileJson> getResidentProfile(
            @Path("id") Long userId);

    /**
     * Update a resident profile
     */
    @PUT("/api/v3/residents/{id}")
    Single<ResidentProfileJson> updateResidentProfile(@Path("id") Long userId, @Body EditResidentProfileRequestJson requestJson);

    /**
     * Get all my relatives
     */
    @GET("/api/v3/relatives")
    Single<VoRelativeList> getRelatives(@Query("page") Integer page, @Query("size") Integer size);

    /**
     * Get relatives by senior
     */
    @GET("/api/v3/relatives")
    Single<VoRelativeList> getRelativesBySenior(@Query("showSoftDeleted") Boolean showSoftDeleted, @Query("seniorId") Long seniorId, @Query("size") Integer size);

    /**
     * Get a notification timeline
     */
    @GET("/api/v3/events/timeline")
    Single<NotificationCollectionTimelineJson> getNotificationTimeline(@Query("page") Integer page, @Query("size") Integer size, @Query("storyTaggedResidentId") Long storyTagId, @Query("storyCreatedByUserType") String storyCreatedBy, @Query("showHidden") Boolean showHidden, @Query("isSeen") Boolean isSeen);

    /**
     * Get employee list
     */
    @GET("/api/v3/employees")
    Single<EmployeeListJson> getEmployees(@Query("page") Integer page, @Query("size") Integer size, @Query("sort") List<String> sortList, @Query("fullName") String fullName);

    /**
     * Mark all notifications as seen
     */
    @PUT("/api/v3/events/timeline/seen/all")
    Completable markAllTimelineSeen();

    /**
     * Reinvite a relative
     */
    @POST("/api/v3/relatives/{relativeId}/reinvite")
    Completable reinviteRelative(@Path("relativeId") long id, @Body ReInviteJson body);

    /**
     * Get residents list
     */
    @GET("/api/v3/residents")
    Single<ResidentListJson> getResidents(@Query("page") Integer page, @Query("size") Integer size, @Query("sort") List<String> sortList);

    /**
     * Mark notifications as seen.
     */
    @PUT("/api/v3/events/timeline/seen")
    Completable markTimelineSeen(@Body NotificationTimelineMakeAsSeenJson json);

    /**
     * Register the mobile device token.
     */
    @PUT("/api/v3/notifications/mobile/token/register")
    Completable registerDeviceToken(@Body VoRegisterDeviceToken body);

    /**
     * Get the supported languages.
     */
    @GET("/api/v3/languages/supported")
    Single<VoSupportedLanguagesListResponse> getSupportedLanguages();

    /**
     * Create a story.
     */
    @POST("/api/v3/stories")
    Single<StoryItemJson> createStory(@Body StoryRequestJson body);

    /**
     * Delete a story
     */
    @DELETE("/api/v3/stories/{postId}")
    Completable deleteStory(@Path("postId") long postId);

    /**
     * Edit a existing story.
     */
    @PUT("/api/v3/stories/{postId}")
    Single<StoryItemJson> updateStory(@Path("postId") Long postId, @Body StoryUpdateRequestJson body);

    /**
     * Fetches one story by id and decodes it into the same StoryItemJson that createStory and
     * updateStory return. The id is a boxed Long, and passing null makes Retrofit fail the request
     * with IllegalArgumentException because path values may not be null. fetchCreatedStories and
     * fetchTaggedStories carry a fixed status=ACCEPTED in their path and append page, size and one
     * filter after it. This lookup sends no status filter, so whatever the server returns for the
     * id is emitted.
     */
    @GET("/api/v3/stories/{storyId}")
    Single<StoryItemJson> getStory(@Path("storyId") Long storyId);

    @GET
    Single<Response<ResponseBody>> fetchDynamicUrl(@Url String url);

    /**
     * Fetch the stories created by a user.
     */
    @GET("/api/v3/stories?status=ACCEPTED")
    Single<StoryItemsJson> fetchCreatedStories(@Query("page") Integer page, @Query("size") Integer size, @Query("createdById") Long createdById);

    /**
     * Fetch the tagged story details of the senior.
     */
    @GET("/api/v3/stories?status=ACCEPTED")
    Single<StoryItemsJson> fetchTaggedStories(@Query("page") Integer page, @Query("size") Integer size, @Query("taggedSeniorId") Long taggedSeniorId);

    /**
     * Get the user of a forgot-password token
     */
    @GET("/external/forgot-password/user/{forgotPasswordToken}")
    Single<UserInvitedJson> getForgotPasswordUser(@Path("forgotPasswordToken") String forgotPasswordToken);

    /**
     * Reset password
     */
    @POST("/external/forgot-password")
    Completable requestPasswordReset(@Body VoRequestLogin body);

    /**
     * Create a video call room
     */
    @POST("/api/v3/call/video/room")
    Single<VideoRoomResponse> createVideoRoom(@Body CreateVideoRoomRequest body);

    /**
     * The Completable completes on any 2xx reply and discards the body. A non-2xx status ends it
     * with an HttpException carrying the status code, and network failures pass through as their
     * own errors. A caller that needs the server's reply to an action cannot get it through this
     * method.
     */
    @POST("/api/v3/call/video/action")
    Completable registerVideoCallAction(@Body RegisterVideoCallActionRequest body);

    /**
     * Sits under /external next to the forgot-password calls, not under /api/v3. The invitation
     * token becomes a path segment that Retrofit URL-encodes, including '/', '?' and '#', so a
     * token cannot add extra segments or a query to the request. A null token fails the request
     * with IllegalArgumentException.
     */
    @GET("/external/registration/{invitationToken}")
    Single<RegistrationDetailsResponse> getRegistrationDetails(@Path("invitationToken") String invitationToken);

    /**
     * Takes a primitive long, so the id can never be null here; a caller holding a null Long gets
     * a NullPointerException on unboxing before any request exists. The kitchen calls below pass
     * LocalDate query values, which Retrofit writes with toString() in ISO yyyy-MM-dd form unless
     * a registered converter factory supplies its own string conversion. Null query arguments are
     * dropped there too, so a null dateTo sends only from.
     */
    @GET("/api/v3/nodes/{id}")
    Single<NodeJsonResponse> getNode(@Path("id") long nodeId);

    // ------------------------------------------------------------------
    // Kitchen Services API
    // ------------------------------------------------------------------

    /**
     * Get kitchen provider integrations
     */
    @GET("/api/v3/services/kitchens/providers/integrations")
    Single<KitchenProviderIntegrationsResponse> getKitchenProviderIntegrations();

    /**
     * Get kitchen resident preferences
     */
    @GET("/api/v3/services/kitchens/preferences/residents/{residentId}")
    Single<KitchenResidentPreferencesResponse> getKitchenResidentPreferences(@Path("residentId") Long residentId,
            @Query("kitchenId") Long kitchenId);

    // ------------------------------------------------------------------
    // Meal Plan Planning
    // ------------------------------------------------------------------

    /**
     * Get weekly meal orders by node
     *
     * @param kitchenId   kitchen id
     * @param nodeId      node id
     * @param activeFrom  start of the week
     * @param activeTo    end of the week
     * @param perPage     page size
     */
    @GET("/api/v3/services/kitchens/{kitchenId}/orders/meals/weekly")
    Single<KitchenMealWeeklyOrderResponseItems> getWeeklyMealOrders(@Path("kitchenId") Long kitchenId,
            @Query("nodeId") Long nodeId, @Query("activeFrom") LocalDate activeFrom,
            @Query("activeTo") LocalDate activeTo, @Query("size") Integer perPage);


    // ------------------------------------------------------------------
    // Meal Order Daily Planning
    // ------------------------------------------------------------------

    /**
     * Get meal plans per day
     *
     * @param kitchenId kitchen id
     */
    @GET("/api/v3/services/kitchens/{kitchenId}/meals/plans/daily")
    Single<KitchenMealPlanResponseItems> getDailyMealPlans(@Path("kitchenId") Long kitchenId,
            @Query("from") LocalDate dateFrom, @Query("to") LocalDate dateTo, @Query("size") Integer perPage);


    // ------------------------------------------------------------------
    // Kitchen Report Dashboard
    // ------------------------------------------------------------------

    /**
     * Get order count of each date per resident
     */
    @GET("/api/v3/services/kitchens/{kitchenId}/reports/orders/meals/date-order-counts")
    Single<KitchenDateOrderCountResponseItems> getDateOrderCounts(@Path("kitchenId") Long kitchenId,
            @Query("residentId") Long residentId, @Query("from") LocalDate dateFrom, @Query("to") LocalDate dateTo);
}
