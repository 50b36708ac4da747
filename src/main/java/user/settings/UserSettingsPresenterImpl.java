/*
 * Answers settings-screen queries by reading the IntegrationsSource session on every call and
 * keeps no state of its own. Several methods return session values under other names:
 * getCountryCode returns the integration token and getPhoneNumber returns the integration URL.
 */
package user.settings;

import app.serviceprovider.IntegrationsSource;
import app.util.SchedulerProvider;

import de.elridor.networking.models.UserProfileJson;
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse;

import io.reactivex.disposables.CompositeDisposable;

import presenter.base.BasePresenter;

/**
 * The view type is Object, and no view method is called here.
 */
public class UserSettingsPresenterImpl extends BasePresenter<Object, IntegrationsSource> implements UserSettingsPresenter {

    public UserSettingsPresenterImpl(IntegrationsSource session, SchedulerProvider scheduler, CompositeDisposable disposable) {
        super(session, scheduler, disposable);
    }

    /**
     * isVerified, isRegistered and isTrial report the session's integration enabled, synced and
     * active flags respectively.
     */
    @Override
    public boolean isVerified() {
        return ((IntegrationsSource) this.getSession()).isIntegrationEnabled();
    }

    @Override
    public ServiceProviderIntegrationsResponse getServiceIntegrations() {
        return ((IntegrationsSource) this.getSession()).getServiceProviderIntegrations();
    }

    @Override
    public String getCountryCode() {
        return ((IntegrationsSource) this.getSession()).getIntegrationToken();
    }

    @Override
    public String getPhoneNumber() {
        return ((IntegrationsSource) this.getSession()).getIntegrationUrl();
    }

    @Override
    public boolean isReady() {
        return ((IntegrationsSource) this.getSession()).isLoggedIn();
    }

    @Override
    public UserProfileJson getUser() {
        return ((IntegrationsSource) this.getSession()).getUser();
    }

    /**
     * Returns true once the user's registration documents carry an acceptance date. A null user or
     * documents object throws NullPointerException.
     */
    @Override
    public boolean hasAcceptedDocuments() {
        return ((IntegrationsSource) this.getSession()).getUser().getRegistrationDocuments().getAcceptedOn() != null;
    }

    @Override
    public boolean isRegistered() {
        return ((IntegrationsSource) this.getSession()).isIntegrationSynced();
    }

    @Override
    public boolean isTrial() {
        return ((IntegrationsSource) this.getSession()).isIntegrationActive();
    }
}
