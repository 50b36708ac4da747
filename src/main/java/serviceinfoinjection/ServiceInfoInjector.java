package serviceinfoinjection;

import de.elridor.provideritegrationinfo.ServiceInfoActivity;

/**
 * Injects the fields of ServiceInfoActivity; its Hilt_ base casts the generated component to this type.
 */
public interface ServiceInfoInjector {
  void injectServiceInfoActivity(ServiceInfoActivity target);
}
