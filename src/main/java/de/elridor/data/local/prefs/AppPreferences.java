/*
 * Declares the contract for values the app keeps across screens: user and resident profiles,
 * company and node hierarchy, feature, permission and integration responses, auth and service
 * tokens, device and IP values, event sessions, sort toggles and a few flags. Most members come as
 * get/set pairs, while saveCredentials and saveServiceCredentials take several tokens in one call,
 * and clearCache and clearTemporaryPassword remove stored data. How and where values persist is
 * left to the implementing class.
 */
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

    UserProfileJson getUserProfile();

    void setUserProfile(UserProfileJson profile);

    String getTemporaryPassword();

    String getDeviceId();

    void setExternalIp(String externalIp);

    /**
     * All three parameters are Strings, so the compiler won't catch swapped arguments at a call
     * site; the order is authToken, refreshToken, tokenType.
     */
    void saveCredentials(String authToken, String refreshToken, String tokenType);

    /**
     * Same shape as saveCredentials, but the second String is adminToken rather than a refresh
     * token, so the two calls must not be mixed up where tokens are stored.
     */
    void saveServiceCredentials(String authToken, String adminToken, String tokenType);

    void renewWindowSession();

    boolean isServiceProviderEmployee();

    void setLastKnownUpdateType(int userId);

    int getEnvironment();

    CompanyJson getCompany();

    void setCompany(CompanyJson company);

    NodesHierarchyJson getNodesHierarchy();

    void setNodesHierarchy(NodesHierarchyJson hierarchy);

    boolean isEmployee();

    boolean hasAccessToken();

    String getWindowSession();

    void setTemporaryPassword(String lang);

    String getExternalIp();

    String getAccessToken();

    boolean isSignedIn();

    void setResidentSortChecked(boolean enabled);

    boolean isEmployeeSortChecked();

    void setEmployee(boolean enabled);

    String getTokenType();

    FeaturesResponse getFeatures();

    void setFeatures(FeaturesResponse features);

    ServiceProviderIntegrationsResponse getServiceProviderIntegrations();

    void setServiceProviderIntegrations(ServiceProviderIntegrationsResponse integrations);

    EventSession getEventSession();

    /**
     * Both this and replaceEventSession return an EventSession, so a caller can use the resulting
     * session without a further getEventSession call.
     */
    EventSession startNewEventSession();

    void setDeviceId(String token);

    String getRefreshToken();

    void clearCache();

    void clearTemporaryPassword();

    EventSession replaceEventSession(EventSession session);

    /**
     * The permissions stored by setPermissions.
     */
    List<PermissionResponse> getPermissions();

    /**
     * Stores the residents that getResidents reads back.
     */
    void setResidents(List<ResidentProfileJson> list);

    boolean isResidentSortChecked();

    void setEmployeeSortChecked(boolean pending);

    int getLastKnownUpdateType();

    /**
     * The residents stored by setResidents.
     */
    List<ResidentProfileJson> getResidents();

    /**
     * Stores the permissions that getPermissions reads back.
     */
    void setPermissions(List<PermissionResponse> items);

    void setEnvironment(int position);
}
