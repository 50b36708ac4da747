/*
 * Rebuilds the two navigation arguments of the kitchen order summary screen from a Bundle.
 * fromBundle reads the integration first and the date second. It fails with
 * IllegalArgumentException when a key is absent or holds null, and with
 * UnsupportedOperationException when a type is neither Parcelable nor Serializable.
 */
package app.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import java.time.LocalDate

data class KitchenOrderSummaryFragmentArgs(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val date: LocalDate
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenOrderSummaryFragmentArgs {
            // The class loader is set before any read so that custom Parcelable values in the
            // bundle can be unparcelled with this app's classes.
            bundle.setClassLoader(KitchenOrderSummaryFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("kitchen_service_provider_integration")) {
                throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
            }
            val integration: KitchenServiceProviderIntegration? = when {
                // Both type checks give the same answer on every call, so this branch either
                // always reads the value or always throws. A value of another type under the key
                // fails the cast with ClassCastException.
                Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) ||
                        Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) -> bundle.get("kitchen_service_provider_integration") as KitchenServiceProviderIntegration?

                else -> throw UnsupportedOperationException(
                    "${KitchenServiceProviderIntegration::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // containsKey also passes for a key explicitly stored as null, so this null check is
            // still needed.
            if (integration == null) {
                throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("date")) {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val date = when {
                // LocalDate implements Serializable, so the first branch is taken and the stored
                // value is cast back to LocalDate.
                Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java) -> bundle.get("date") as LocalDate?

                else -> throw UnsupportedOperationException(
                    "${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (date == null) {
                throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
            }
            return KitchenOrderSummaryFragmentArgs(integration, date)
        }
    }
}
