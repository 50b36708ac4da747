/*
 * Turns the Bundle handed to the kitchen order deadline screen into three typed, non-null values.
 * fromBundle reads the keys in a fixed order: integration, then resident, then date. For each key
 * it checks presence, then type, then null before touching the next, so the first bad key stops
 * parsing with an exception and no partly filled object is ever built. The result is an immutable
 * data class holding the three values.
 */
package app.kitchen.plan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import java.time.LocalDate

/**
 * Arguments for the deadline screen; all three are required and non-null.
 */
data class KitchenOrderSummaryDeadlineFragmentArgs(
        val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        val resident: KitchenResident,
        val date: LocalDate
) : NavArgs {

    /**
     * Lists the three properties in declaration order, the same shape the generated data-class
     * toString gives.
     */
    override fun toString(): String =
            "KitchenOrderSummaryDeadlineFragmentArgs(kitchenServiceProviderIntegration=" + kitchenServiceProviderIntegration +
                    ", resident=" + resident + ", date=" + date + ")"

    companion object {
        /**
         * JvmStatic lets Java callers write
         * KitchenOrderSummaryDeadlineFragmentArgs.fromBundle(bundle) instead of going through the
         * Companion instance.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenOrderSummaryDeadlineFragmentArgs {

            // A local function that does all the work; fromBundle only returns its result, so
            // every exception thrown here reaches the caller of fromBundle unchanged.
            fun parseBundle(bundle: Bundle): KitchenOrderSummaryDeadlineFragmentArgs {
                // The class loader must be set before reading, so custom Parcelable values in the
                // bundle can be unmarshalled.
                bundle.classLoader = KitchenOrderSummaryDeadlineFragmentArgs::class.java.classLoader

                // There are no defaults: a missing key throws IllegalArgumentException.
                if (!bundle.containsKey("kitchen_service_provider_integration")) {
                    throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
                }
                // A type that is neither Parcelable nor Serializable cannot be read from a Bundle,
                // so this throws UnsupportedOperationException.
                val kitchenServiceProviderIntegration = if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) || Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)
                ) bundle["kitchen_service_provider_integration"] as KitchenServiceProviderIntegration?
                else throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                // A key that is present but holds null is rejected just like a missing one.
                if (kitchenServiceProviderIntegration == null) {
                    throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
                }

                // The resident is checked only after the integration has passed, so a bundle
                // missing both keys reports only the integration key.
                if (!bundle.containsKey("resident")) {
                    throw IllegalArgumentException("Required argument \"resident\" is missing and does not have an android:defaultValue")
                }
                val resident = if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) || Serializable::class.java.isAssignableFrom(KitchenResident::class.java))
                    // The nullable cast lets a stored null through to the check below, but a value
                    // of some other type throws ClassCastException here.
                    bundle["resident"] as KitchenResident?
                else throw UnsupportedOperationException(KitchenResident::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                if (resident == null) {
                    throw IllegalArgumentException("Argument \"resident\" is marked as non-null but was passed a null value.")
                }

                // LocalDate is Serializable, so it takes the cast branch.
                if (!bundle.containsKey("date")) {
                    throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
                }
                val date = if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java))
                    bundle["date"] as LocalDate?
                else throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                // Since the cast branch is always taken for LocalDate, only a missing key or a
                // null value can make the date fail.
                if (date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }

                // Each value has passed its null check by now, so smart casts let them go to the
                // non-null constructor parameters.
                return KitchenOrderSummaryDeadlineFragmentArgs(
                        kitchenServiceProviderIntegration,
                        resident,
                        date
                )
            }

            return parseBundle(bundle)
        }
    }
}
