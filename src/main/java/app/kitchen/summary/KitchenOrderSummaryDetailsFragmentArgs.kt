/*
 * Rebuilds the navigation arguments for the kitchen order summary details screen from a Bundle.
 * fromBundle reads three required keys in order: integration, resident and date. For each key it
 * checks that the key is present and that the declared type is Parcelable or Serializable, fetches
 * the value with the untyped Bundle.get, casts it and rejects null. The first failed check throws,
 * so later keys are never examined. On success, the three smart-cast non-null values go into the
 * data class.
 */
package app.kitchen.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import java.time.LocalDate

data class KitchenOrderSummaryDetailsFragmentArgs(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val resident: KitchenResident,
    val date: LocalDate
) : NavArgs {
    companion object {
        /**
         * The suppression covers the deprecated untyped Bundle.get calls below.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle) : KitchenOrderSummaryDetailsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes;
            // without it, reading those values can fail with a class-not-found error.
            bundle.classLoader = KitchenOrderSummaryDetailsFragmentArgs::class.java.classLoader
            val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration?
            if (bundle.containsKey("kitchen_service_provider_integration")) {
                // The check looks at the declared class, not the stored value, so its outcome is
                // fixed per type. A type that is neither Parcelable nor Serializable ends in
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) || Serializable::class.java.isAssignableFrom(
                        KitchenServiceProviderIntegration::class.java
                    )
                ) {
                    // The cast is to a nullable type, so a stored null passes the cast and is
                    // rejected on the next line. A value of some other type throws
                    // ClassCastException here.
                    kitchenServiceProviderIntegration = bundle.get("kitchen_service_provider_integration") as KitchenServiceProviderIntegration?
                    if (kitchenServiceProviderIntegration == null) {
                        throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
                    }
                } else
                    throw UnsupportedOperationException(
                        KitchenServiceProviderIntegration::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
            } else {
                // There is no default to fall back on, so an absent key is treated as a caller
                // error.
                throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
            }
            val resident: KitchenResident?
            if (bundle.containsKey("resident")) {
                if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) || Serializable::class.java.isAssignableFrom(
                        KitchenResident::class.java
                    )
                ) {
                    resident = bundle.get("resident") as KitchenResident?
                    if (resident == null) {
                        throw IllegalArgumentException("Argument \"resident\" is marked as non-null but was passed a null value.")
                    }
                } else
                    throw UnsupportedOperationException(
                        KitchenResident::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
            } else {
                throw IllegalArgumentException("Required argument \"resident\" is missing and does not have an android:defaultValue")
            }
            val date : LocalDate?
            if (bundle.containsKey("date")) {
                // java.time.LocalDate implements Serializable, so this branch is taken for the
                // date.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    date = bundle.get("date") as LocalDate?
                    if (date == null) {
                        throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            return KitchenOrderSummaryDetailsFragmentArgs(
                kitchenServiceProviderIntegration = kitchenServiceProviderIntegration,
                resident = resident,
                date = date
            )
        }
    }
}
