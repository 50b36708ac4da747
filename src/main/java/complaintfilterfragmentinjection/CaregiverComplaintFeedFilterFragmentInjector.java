package complaintfilterfragmentinjection;

import de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterFragment;

/**
 * Injects the fields of CaregiverComplaintFeedFilterFragment; its Hilt_ base casts the generated component to this type.
 */
public interface CaregiverComplaintFeedFilterFragmentInjector {
  void injectCaregiverComplaintFeedFilterFragment(CaregiverComplaintFeedFilterFragment target);
}
