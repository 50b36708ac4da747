/*
 * Returns a constant string holding the fully qualified name of
 * ServiceIntegrationPickerFragmentViewModel.
 */
package serviceintegration.picker.names;

public abstract class ServiceIntegrationPickerViewModelKey {
  public static String getViewModelName() {
    return "de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragmentViewModel";
  }
}
