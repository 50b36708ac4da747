/*
 * Declares one method that injects dependencies into a given ServiceIntegrationPickerFragment.
 */
package serviceintegration.picker.names;

import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragment;

public interface ServiceIntegrationPickerInjector {
  void injectServiceIntegrationPicker(ServiceIntegrationPickerFragment target);
}
