package servicecomplaintinjection;

import de.elridor.servicecomplaint.ServiceComplaintActivity;

/**
 * Injects the fields of ServiceComplaintActivity; its Hilt_ base casts the generated component to this type.
 */
public interface ServiceComplaintActivityInjector {
  void injectServiceComplaintActivity(ServiceComplaintActivity target);
}
