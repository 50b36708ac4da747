/*
 * Rebuilds this fragment's navigation arguments from a Bundle, where the only argument is a
 * required, non-null ServiceProviderIntegration stored under "service_provider_integration".
 * fromBundle fails with an exception rather than returning a partial object when the key is
 * absent, the type cannot be carried in a Bundle, or the stored value is null.
 */
package app.kitchen3

import android.os.Bundle
import android.os.Parcelable
import de.elridor.networking.models.services.ServiceProviderIntegration
import java.io.Serializable
import androidx.navigation.NavArgs

data class KitchenWeekOrderFragmentArgs(
    val serviceProviderIntegration: ServiceProviderIntegration
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenWeekOrderFragmentArgs {
            // The class loader is set so that Parcelable or Serializable values of app classes can
            // be unmarshalled from the bundle.
            bundle.setClassLoader(KitchenWeekOrderFragmentArgs::class.java.classLoader)
            val __serviceProviderIntegration : ServiceProviderIntegration?
            if (bundle.containsKey("service_provider_integration")) {
                // This tests the declared class, not the stored value, so it either always passes
                // or always fails for a given ServiceProviderIntegration type.
                if (Parcelable::class.java.isAssignableFrom(ServiceProviderIntegration::class.java) ||
                        Serializable::class.java.isAssignableFrom(ServiceProviderIntegration::class.java)) {
                    // bundle.get returns an untyped value, and a stored value of another type
                    // makes this cast throw ClassCastException.
                    __serviceProviderIntegration = bundle.get("service_provider_integration") as
                            ServiceProviderIntegration?
                    if (__serviceProviderIntegration == null) {
                        throw IllegalArgumentException("Argument \"service_provider_integration\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ServiceProviderIntegration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default value, so a missing key is an error instead of a
                // fallback.
                throw IllegalArgumentException("Required argument \"service_provider_integration\" is missing and does not have an android:defaultValue")
            }
            return KitchenWeekOrderFragmentArgs(__serviceProviderIntegration)
        }
    }
}
