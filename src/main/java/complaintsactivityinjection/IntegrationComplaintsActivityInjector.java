package complaintsactivityinjection;

import de.elridor.serviceintegrationcomplaints.IntegrationComplaintsActivity;

/**
 * Injects the fields of IntegrationComplaintsActivity; its Hilt_ base casts the generated component to this type.
 */
public interface IntegrationComplaintsActivityInjector {
  void injectIntegrationComplaintsActivity(IntegrationComplaintsActivity target);
}
