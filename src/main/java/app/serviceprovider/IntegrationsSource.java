/*
 * Declares read access to service-provider integration data on top of UserSession: a settings
 * response, a token, a URL, and enabled, synced and active flags.
 */
package app.serviceprovider;

import app.base.UserSession;

import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse;

public interface IntegrationsSource extends UserSession {
	boolean isIntegrationEnabled();
	
	ServiceProviderIntegrationsResponse getServiceProviderIntegrations();
	
	String getIntegrationToken();
	
	String getIntegrationUrl();
	
	boolean isIntegrationSynced();
	
	boolean isIntegrationActive();
}
