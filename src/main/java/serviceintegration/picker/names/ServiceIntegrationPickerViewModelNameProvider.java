package serviceintegration.picker.names;

/**
 * Provides the same class name string as ServiceIntegrationPickerViewModelKey, passed through
 * tb.d_2.e.
 */
public abstract class ServiceIntegrationPickerViewModelNameProvider implements tb.b_2 {
  public static String getViewModelName() {
    return (String) tb.d_2.e(ServiceIntegrationPickerViewModelKey.getViewModelName());
  }
}
