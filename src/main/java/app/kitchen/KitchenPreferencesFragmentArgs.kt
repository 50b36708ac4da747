/*
 * Reads the two required navigation arguments of the kitchen preferences screen from a Bundle into
 * a typed NavArgs object. fromBundle checks each argument in turn: the key must be present, the
 * declared type must be Parcelable or Serializable, and the stored value must be non-null. It
 * throws at the first failure, so a bundle missing the integration fails before resident is
 * examined.
 */
package app.kitchen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable

data class KitchenPreferencesFragmentArgs(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val resident: KitchenResident
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenPreferencesFragmentArgs {
            // The class loader is set first so the bundle can unparcel these model classes when
            // they are read below.
            bundle.setClassLoader(KitchenPreferencesFragmentArgs::class.java.classLoader)

            if (!bundle.containsKey("kitchen_service_provider_integration")) {
                throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
            }
            // Tests the declared class, not the stored value, so the result depends only on the
            // type and is the same for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) &&
                !Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)
            ) {
                throw UnsupportedOperationException(
                    KitchenServiceProviderIntegration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key present with a null value passes the containsKey check but is rejected here
            // with IllegalArgumentException; a value of some other type makes the cast throw
            // ClassCastException instead.
            val kitchenServiceProviderIntegration =
                bundle.get("kitchen_service_provider_integration") as KitchenServiceProviderIntegration?
                    ?: throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("resident")) {
                throw IllegalArgumentException("Required argument \"resident\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) &&
                !Serializable::class.java.isAssignableFrom(KitchenResident::class.java)
            ) {
                throw UnsupportedOperationException(
                    KitchenResident::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Same rule as for the integration: for example, a bundle holding resident = null
            // throws IllegalArgumentException here.
            val resident = bundle.get("resident") as KitchenResident?
                ?: throw IllegalArgumentException("Argument \"resident\" is marked as non-null but was passed a null value.")

            return KitchenPreferencesFragmentArgs(
                kitchenServiceProviderIntegration = kitchenServiceProviderIntegration,
                resident = resident
            )
        }
    }
}
