package de.elridor.data.local.prefs;

import de.elridor.events.model.EventSession;
import de.elridor.networking.models.CompanyJson;
import de.elridor.networking.models.NodesHierarchyJson;
import de.elridor.networking.models.PermissionResponse;
import de.elridor.networking.models.ResidentProfileJson;
import de.elridor.networking.models.UserProfileJson;
import de.elridor.networking.models.features.FeaturesResponse;
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse;

import java.util.List;

/**
 * App-wide preference storage.
 */
public interface AppPreferences {

    /**
     * Returns the profile last stored with setUserProfile.
     */
    UserProfileJson getUserProfile();

    void setUserProfile(UserProfileJson profile);

    String getAuthToken();

    String getRefreshToken();

    void setAuthToken(String token);

    /**
     * The user id is passed as a String here, while setUserId and getUserIdValue use an int.
     */
    void saveCredentials(String authToken, String refreshToken, String userId);

    void saveServiceCredentials(String authToken, String adminToken, String tokenType);

    void clearCredentials();

    boolean isLoggedIn();

    void setUserId(int userId);

    int getUserIdValue();

    CompanyJson getCompany();

    void setCompany(CompanyJson company);

    NodesHierarchyJson getNodesHierarchy();

    void setNodesHierarchy(NodesHierarchyJson hierarchy);

    boolean isOnboardingDone();

    boolean isTutorialShown();

    String getLanguageCode();

    void setLanguageCode(String lang);

    String getCountryCode();

    String getTimeZone();

    boolean isNotificationsEnabled();

    void setNotificationsEnabled(boolean enabled);

    boolean hasFeatures();

    void setDarkModeEnabled(boolean enabled);

    String getAppVersion();

    FeaturesResponse getFeatures();

    void setFeatures(FeaturesResponse features);

    ServiceProviderIntegrationsResponse getServiceProviderIntegrations();

    void setServiceProviderIntegrations(ServiceProviderIntegrationsResponse integrations);

    EventSession getEventSession();

    EventSession getCurrentEventSession();

    void setDeviceToken(String token);

    String getDeviceToken();

    void clearCache();

    void clearSession();

    EventSession replaceEventSession(EventSession session);

    /**
     * The permissions stored by setStoredItems.
     */
    List<PermissionResponse> getCachedList();

    /**
     * Stores the residents that getStoredItems reads back.
     */
    void setCachedList(List<ResidentProfileJson> list);

    boolean isSyncPending();

    void setSyncPending(boolean pending);

    int getPendingSyncCount();

    /**
     * The residents stored by setCachedList.
     */
    List<ResidentProfileJson> getStoredItems();

    /**
     * Stores the permissions that getCachedList reads back.
     */
    void setStoredItems(List<PermissionResponse> items);

    void setStoredCount(int position);
}
