package complaintfilteractivityinjection;

import de.elridor.serviceintegrationcomplaints.fragment.filter.activity.CaregiverIntegrationComplaintFilterActivity;

/**
 * Injects the fields of CaregiverIntegrationComplaintFilterActivity; its Hilt_ base casts the generated component to this type.
 */
public interface CaregiverIntegrationComplaintFilterActivityInjector {
  void injectCaregiverIntegrationComplaintFilterActivity(CaregiverIntegrationComplaintFilterActivity target);
}
