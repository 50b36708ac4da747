package complaintsfragmentinjection;

import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragment;

/**
 * Injects the fields of IntegrationComplaintsFragment; its Hilt_ base casts the generated component to this type.
 */
public interface IntegrationComplaintsFragmentInjector {
  void injectIntegrationComplaintsFragment(IntegrationComplaintsFragment target);
}
