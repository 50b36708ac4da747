package serviceinfoinjection;

import de.elridor.provideritegrationinfo.fragment.ServiceInfoFragment;

/**
 * Injects the fields of ServiceInfoFragment; its Hilt_ base casts the generated component to this type.
 */
public interface ServiceInfoFragmentInjector {
  void injectServiceInfoFragment(ServiceInfoFragment target);
}
