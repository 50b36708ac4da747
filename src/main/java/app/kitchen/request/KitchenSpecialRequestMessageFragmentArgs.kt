/*
 * Navigation arguments for the kitchen special request message screen, rebuilt from a Bundle by
 * fromBundle. The three keys are checked in turn: provider integration, then week order id, then
 * isEditable. The first missing key aborts with IllegalArgumentException, so the later keys are
 * never read.
 */
package app.kitchen.request

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable

data class KitchenSpecialRequestMessageFragmentArgs(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val weekOrderId: Long,
    val isEditable: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenSpecialRequestMessageFragmentArgs {
            // Setting the class loader lets the bundle rebuild the integration object from its
            // stored form.
            bundle.classLoader = KitchenSpecialRequestMessageFragmentArgs::class.java.classLoader
            val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration
            if (!bundle.containsKey("kitchen_service_provider_integration")) {
                throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) && !Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null still fails, because the argument is
                // non-null.
                kitchenServiceProviderIntegration = bundle.get("kitchen_service_provider_integration") as KitchenServiceProviderIntegration?
                    ?: throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("week_order_id")) {
                    throw IllegalArgumentException("Required argument \"week_order_id\" is missing and does not have an android:defaultValue")
                } else {
                    // getLong and getBoolean cannot report a missing key and return 0 or false
                    // instead, which is why containsKey is checked before each of them.
                    val weekOrderId = bundle.getLong("week_order_id")
                    if (!bundle.containsKey("isEditable")) {
                        throw IllegalArgumentException("Required argument \"isEditable\" is missing and does not have an android:defaultValue")
                    } else {
                        return KitchenSpecialRequestMessageFragmentArgs(kitchenServiceProviderIntegration, weekOrderId, bundle.getBoolean("isEditable"))
                    }
                }
            }
        }
    }
}
