package videocall;

import app.base.UserSession;

import de.elridor.networking.models.AchievementsJson;
import de.elridor.networking.models.EmployeeProfileJson;
import de.elridor.networking.models.NodeJsonResponse;
import de.elridor.networking.models.StoryItemJson;
import de.elridor.networking.models.StoryItemsJson;
import de.elridor.networking.models.UserProfileJson;
import de.elridor.networking.models.features.FeaturesResponse;
import de.elridor.networking.models.videocall.VideoRoomResponse;

import io.reactivex.Single;

/**
 * What the employee profile (app.profile.ProfileFeedPresenter) reads: the employee, achievements,
 * stories and nodes, a video room for a call, and the signed-in user's features.
 */
public interface ProfileDataSource extends UserSession {
    UserProfileJson getUser();

    FeaturesResponse getFeatures();

    /** True when the signed-in user may not page through the employee's posts. */
    boolean isRestricted();

    boolean isAchievementsEnabled();

    Single<EmployeeProfileJson> getProfile(long userId);

    Single<AchievementsJson> getAchievements(long userId);

    Single<StoryItemsJson> getStories(Integer page, Integer size, Long userId);

    Single<StoryItemJson> getStory(long storyId);

    Single<NodeJsonResponse> getNode(long id);

    Single<VideoRoomResponse> getVideoRoom(long receiverUserId);
}
