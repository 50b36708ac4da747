package complaintcreateinjection;

import de.elridor.integrationcomplaintcreate.IntegrationComplaintCreateActivity;

/**
 * Injects the fields of IntegrationComplaintCreateActivity; its Hilt_ base casts the generated component to this type.
 */
public interface IntegrationComplaintCreateActivityInjector {
  void injectIntegrationComplaintCreateActivity(IntegrationComplaintCreateActivity target);
}
