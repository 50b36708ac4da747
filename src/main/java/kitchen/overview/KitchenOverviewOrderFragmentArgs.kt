/*
 * Carries the two navigation arguments that the kitchen order overview screen needs, and gives
 * them value-based equality, hashing and a readable text form. The entry point is fromBundle. It
 * reads the integration stored under "kitchen_service_provider_integration" and the order ID
 * stored under "week_order_id". It throws instead of returning partial arguments when either key
 * is absent or when the integration is null.
 */
package kitchen.overview

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Arguments for the Kitchen Overview Order Fragment
 *
 * @property kitchenServiceProviderIntegration The kitchen service provider integration
 * @property weekOrderId The ID of the week order
 */
class KitchenOverviewOrderFragmentArgs(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val weekOrderId: Long
) : NavArgs {
    /**
     * Two instances are equal only when both the integration (using its own equals) and the order
     * ID match, which agrees with hashCode combining the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KitchenOverviewOrderFragmentArgs) return false

        if (kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) return false
        if (weekOrderId != other.weekOrderId) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, an integration hash of 5 and a weekOrderId of 7L give 31 * 5 + 7 = 162.
        var result = kitchenServiceProviderIntegration.hashCode()
        result = 31 * result + weekOrderId.hashCode()
        return result
    }

    override fun toString(): String {
        return "KitchenOverviewOrderFragmentArgs(kitchenServiceProviderIntegration=$kitchenServiceProviderIntegration, weekOrderId=$weekOrderId)"
    }

    companion object {
        @JvmStatic
        @SuppressLint("BundleDeser")
        fun fromBundle(bundle: Bundle): KitchenOverviewOrderFragmentArgs {
            // The bundle's class loader is set before any reads so that the stored integration can
            // be rebuilt with this app's classes.
            bundle.classLoader = KitchenOverviewOrderFragmentArgs::class.java.classLoader
            val __kitchenServiceProviderIntegration: KitchenServiceProviderIntegration?
            if (bundle.containsKey("kitchen_service_provider_integration")) {
                // This checks the declared class, not the stored value, so whether the
                // UnsupportedOperationException is thrown depends only on
                // KitchenServiceProviderIntegration and never on the bundle's contents.
                if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)
                    || Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)
                ) {
                    // The untyped lookup is cast to the nullable type, so a stored null reaches
                    // the check below, while a value of another type fails the cast.
                    __kitchenServiceProviderIntegration =
                        bundle["kitchen_service_provider_integration"] as KitchenServiceProviderIntegration?
                    if (__kitchenServiceProviderIntegration == null) {
                        throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
            }
            val __weekOrderId: Long
            // getLong would return 0 for an absent key, so presence is checked first to fail
            // rather than silently use order ID 0.
            if (bundle.containsKey("week_order_id")) {
                __weekOrderId = bundle.getLong("week_order_id")
            } else {
                throw IllegalArgumentException("Required argument \"week_order_id\" is missing and does not have an android:defaultValue")
            }
            return KitchenOverviewOrderFragmentArgs(
                __kitchenServiceProviderIntegration,
                __weekOrderId
            )
        }
    }
}
