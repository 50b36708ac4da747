package serviceintegration.picker.names;

/**
 * Provides the same class name string as ServiceIntegrationPickerViewModelKey, passed through
 * Preconditions.checkNotNullFromProvides.
 */
public abstract class ServiceIntegrationPickerViewModelNameProvider implements dagger.internal.Factory {
  public static String getViewModelName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceIntegrationPickerViewModelKey.getViewModelName());
  }
}
