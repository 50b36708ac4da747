package app.complaint2;

import de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragment;

/**
 * Injects the fields of IntegrationComplaintCreateFragment; its Hilt_ base casts the generated component to this type.
 */
public interface IntegrationComplaintCreateFragmentInjector {
  void injectIntegrationComplaintCreateFragment(IntegrationComplaintCreateFragment target);
}
