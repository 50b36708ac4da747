/*
 * Implements FeaturesSource over stored preferences and the ApiHelper inherited from
 * BasePresenter. Features, availability, the loaded flag and the user id are read from or written
 * to preferences synchronously, and only fetchPosts goes to the network.
 */
package features;

import app.base.BasePresenter;
import app.remote.ApiHelper;

import de.elridor.data.local.prefs.AppPreferences;
import de.elridor.networking.models.features.FeaturesResponse;

import io.reactivex.Single;

import java.util.List;

public class FeaturesRepository extends BasePresenter implements FeaturesSource {

    public FeaturesRepository(AppPreferences preferenceHelper, ApiHelper apiHelper) {
        super(preferenceHelper, apiHelper);
    }

    @Override
    public FeaturesResponse getFeatures() {
        return preferenceHelper.getFeatures();
    }

    @Override
    public boolean isFeatureAvailable() {
        // Availability follows the user's role alone, not the stored features.
        return preferenceHelper.isServiceProviderEmployee();
    }

    @Override
    public Single<de.elridor.networking.models.EmployeeListJson> fetchPosts(Integer page, Integer size, List<String> sort, String searchName) {
        return apiHelper.getEmployeeList(page, size, sort, searchName);
    }

    @Override
    public boolean isFeatureLoaded() {
        // The flag that setFeatureLoaded stores.
        return preferenceHelper.isEmployeeSortChecked();
    }

    @Override
    public void setFeatureLoaded(boolean loaded) {
        preferenceHelper.setEmployeeSortChecked(loaded);
    }

    @Override
    public Long getUserId() {
        // A user profile must be stored, because getId() is called on it without a null check.
        return preferenceHelper.getUserProfile().getId();
    }
}
