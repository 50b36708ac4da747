/*
 * Declares feature data access for a user session: the stored features response, an availability
 * check, a loaded flag with its setter, the user id and a paged employee-list request returned as
 * a Single.
 */
package features;

import app.base.UserSession;

import de.elridor.networking.models.features.FeaturesResponse;

import io.reactivex.Single;

import java.util.List;

public interface FeaturesSource extends UserSession {
    FeaturesResponse getFeatures();
    boolean isFeatureAvailable();

    Single<de.elridor.networking.models.EmployeeListJson> fetchPosts(Integer page, Integer size, List<String> sort, String searchName);

    boolean isFeatureLoaded();

    void setFeatureLoaded(boolean loaded);

    Long getUserId();
}
