/*
 * Implements ProfileDataSource by delegation. Network reads go to apiHelper and come back as
 * RxJava Singles, while feature and role checks go to preferenceHelper. The constructor parameters
 * are only forwarded to BasePresenter and are not properties, so the methods use the apiHelper and
 * preferenceHelper members they inherit from it. The class keeps no state of its own.
 */
package videocall

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.AchievementsJson
import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.NodeJsonResponse
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.features.FeaturesResponse
import de.elridor.networking.models.videocall.CreateVideoRoomRequest
import de.elridor.networking.models.videocall.VideoRoomResponse
import io.reactivex.Single

class VideoCallRepositoryImpl(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter(preferenceHelper, apiHelper), ProfileDataSource {

    /**
     * page, size and userId are passed through unchanged, nulls included.
     */
    override fun getStories(page: Int?, size: Int?, userId: Long?): Single<StoryItemsJson> =
        apiHelper.loadEmployeeStories(page, size, userId)

    override fun getFeatures(): FeaturesResponse? {
        // The stored features may be null; isAchievementsEnabled treats null as disabled through
        // its == true comparison.
        return preferenceHelper.getFeatures()
    }

    // The features carry one achievements flag; the profile's achievements follow it.
    override fun isAchievementsEnabled(): Boolean =
        preferenceHelper.getFeatures()?.users?.isStoryAchievementEnabled == true

    override fun isRestricted(): Boolean {
        // A user counts as restricted exactly when the preferences mark them as a service provider
        // employee.
        return preferenceHelper.isServiceProviderEmployee()
    }

    override fun getProfile(id: Long): Single<EmployeeProfileJson> {
        return apiHelper.getEmployeeProfile(id)
    }

    override fun getAchievements(id: Long): Single<AchievementsJson> {
        return apiHelper.getAchievements(id)
    }

    override fun getNode(id: Long): Single<NodeJsonResponse> {
        return apiHelper.getNode(id)
    }

    override fun getStory(id: Long): Single<StoryItemJson> {
        return apiHelper.loadStory(id)
    }

    override fun getVideoRoom(bookingId: Long): Single<VideoRoomResponse> {
        // The booking id is the only value put into the room request.
        return  apiHelper.startVideoCall(CreateVideoRoomRequest(bookingId))
    }

}
