package pickeractivityinjection;

import de.elridor.serviceproviderintegrationpicker.ServiceIntegrationPickerActivity;

/**
 * Injects the fields of ServiceIntegrationPickerActivity; its Hilt_ base casts the generated component to this type.
 */
public interface ServiceIntegrationPickerActivityInjector {
  void injectServiceIntegrationPickerActivity(ServiceIntegrationPickerActivity target);
}
