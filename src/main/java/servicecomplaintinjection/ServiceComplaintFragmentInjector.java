package servicecomplaintinjection;

import de.elridor.servicecomplaint.fragment.ServiceComplaintFragment;

/**
 * Injects the fields of ServiceComplaintFragment; its Hilt_ base casts the generated component to this type.
 */
public interface ServiceComplaintFragmentInjector {
  void injectServiceComplaintFragment(ServiceComplaintFragment target);
}
