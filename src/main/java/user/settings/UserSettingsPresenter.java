/*
 * Read-only queries for the user settings screen about the user, their integrations and account
 * state.
 */
package user.settings;

import app.feature.Permission;
import de.elridor.networking.models.UserProfileJson;
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse;

import presenter.base.BaseView;

public interface UserSettingsPresenter extends BaseView {

    /**
     * Delegates to hasPermissions, which is inherited from BaseView because this interface does
     * not declare it.
     */
    default boolean hasPermission(Permission permission) {
        return hasPermissions(permission);
    }

    boolean isVerified();

    ServiceProviderIntegrationsResponse getServiceIntegrations();

    String getCountryCode();

    String getPhoneNumber();

    boolean isReady();

    UserProfileJson getUser();

    boolean hasAcceptedDocuments();

    boolean isRegistered();

    boolean isTrial();
}
