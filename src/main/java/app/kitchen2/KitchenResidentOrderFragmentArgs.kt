/*
 * Holds the three required navigation arguments for a resident order screen and rebuilds them from
 * a Bundle. fromBundle reads the integration, then the week order id, then the resident. It stops
 * at the first missing key, null value or unusable type by throwing, so it never returns partly
 * filled arguments. equals, hashCode and toString are written by hand over the same three fields.
 */
package app.kitchen2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable

data class KitchenResidentOrderFragmentArgs(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val weekOrderId: Long,
    val resident: KitchenResident
) : NavArgs {
    override fun toString(): String {
        return "KitchenResidentOrderFragmentArgs(" + "kitchenServiceProviderIntegration=" + this.kitchenServiceProviderIntegration + ", " + "weekOrderId=" + this.weekOrderId + ", " + "resident=" + this.resident + ")"
    }

    /**
     * Standard 31-based combination: equal args produce equal hashes because each step uses only
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = this.kitchenServiceProviderIntegration.hashCode()
        // Long.hashCode folds the high and low 32 bits together, so a small id such as 5
        // contributes 5.
        result = 31 * result + this.weekOrderId.hashCode()
        result = 31 * result + this.resident.hashCode()
        return result
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false; the resident
     * comparison decides the last case.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is KitchenResidentOrderFragmentArgs) {
            return false
        } else if (this.kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) {
            return false
        } else if (this.weekOrderId != other.weekOrderId) {
            return false
        } else {
            return this.resident == other.resident
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenResidentOrderFragmentArgs {
            // Without the class's own loader, unparcelling the custom Parcelable values stored in
            // the bundle can fail with ClassNotFoundException.
            bundle.classLoader = KitchenResidentOrderFragmentArgs::class.java.classLoader
            // A key that is present but holds null passes this check and is caught by the elvis
            // throw below.
            if (!bundle.containsKey("kitchen_service_provider_integration")) {
                throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) && !Serializable::class.java.isAssignableFrom(
                    KitchenServiceProviderIntegration::class.java
                )
            ) {
                // This test depends only on the class, not on the bundle contents, so it passes or
                // fails the same way on every call.
                throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The nullable cast turns a stored null into the elvis exception, while a value of
                // another type throws ClassCastException here.
                val kitchenServiceProviderIntegration = bundle["kitchen_service_provider_integration"] as KitchenServiceProviderIntegration?
                    ?: throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("week_order_id")) {
                    throw IllegalArgumentException("Required argument \"week_order_id\" is missing and does not have an android:defaultValue")
                } else {
                    // Presence is checked first because getLong returns 0 both for a missing key
                    // and for a value that is not a long.
                    val weekOrderId = bundle.getLong("week_order_id")
                    if (!bundle.containsKey("resident")) {
                        throw IllegalArgumentException("Required argument \"resident\" is missing and does not have an android:defaultValue")
                    } else if (!Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) && !Serializable::class.java.isAssignableFrom(
                            KitchenResident::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(KitchenResident::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    } else {
                        val resident = bundle["resident"] as KitchenResident?
                            ?: throw IllegalArgumentException("Argument \"resident\" is marked as non-null but was passed a null value.")
                        // Reached only after all three checks pass, in the order integration, week
                        // order id, resident.
                        return KitchenResidentOrderFragmentArgs(kitchenServiceProviderIntegration, weekOrderId, resident)
                    }
                }
            }
        }
    }
}
