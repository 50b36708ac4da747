/*
 * Rebuilds the navigation arguments of the kitchen create-order screen from a Bundle and gives
 * them value equality, hashing and a readable form. fromBundle reads four required object
 * arguments under snake_case keys and one optional Boolean. Any code that builds the Bundle must
 * use exactly those key strings. For each required key, a missing key or a null value raises
 * IllegalArgumentException. A declared type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException. is_single_edit falls back to false.
 */
package kitchen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import java.time.LocalDate

data class KitchenCreateOrderFragmentArgs(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val resident: KitchenResident,
    val startDate: LocalDate,
    val workingDate: LocalDate,
    val isSingleEdit: Boolean
) : NavArgs {

    companion object {
        /**
         * @suppress
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenCreateOrderFragmentArgs {
            // The Bundle's class loader is set before any get, so that Parcelable values of app
            // classes can be unmarshalled; without it, reading them can fail with a
            // class-not-found error.
            bundle.classLoader = KitchenCreateOrderFragmentArgs::class.java.classLoader
            val __kitchenServiceProviderIntegration : KitchenServiceProviderIntegration?
            if (bundle.containsKey("kitchen_service_provider_integration")) {
                // The check looks at the declared class, not at the stored object, so its outcome
                // is the same on every call.
                if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) ||
                    Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                // A null value hits the elvis throw, while a stored object of some other type
                // fails the cast with ClassCastException instead.
                __kitchenServiceProviderIntegration = bundle.get("kitchen_service_provider_integration") as KitchenServiceProviderIntegration?
                    ?: throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
                // There is no default value, so an absent key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
            }
            val __resident : KitchenResident?
            if (bundle.containsKey("resident")) {
                if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) ||
                    Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                __resident = bundle.get("resident") as KitchenResident?
                    ?: throw IllegalArgumentException("Argument \"resident\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(KitchenResident::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
                throw IllegalArgumentException("Required argument \"resident\" is missing and does not have an android:defaultValue")
            }
            // start_date and working_date follow the same pattern, and LocalDate values travel
            // through the Bundle as Serializable.
            val __startDate : LocalDate?
            if (bundle.containsKey("start_date")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                __startDate = bundle.get("start_date") as LocalDate?
                    ?: throw IllegalArgumentException("Argument \"start_date\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
                throw IllegalArgumentException("Required argument \"start_date\" is missing and does not have an android:defaultValue")
            }
            val __workingDate : LocalDate?
            if (bundle.containsKey("working_date")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                __workingDate = bundle.get("working_date") as LocalDate?
                    ?: throw IllegalArgumentException("Argument \"working_date\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
                throw IllegalArgumentException("Required argument \"working_date\" is missing and does not have an android:defaultValue")
            }
            val __isSingleEdit : Boolean
            if (bundle.containsKey("is_single_edit")) {
                // If the key holds a non-Boolean value, Bundle.getBoolean returns its default of
                // false, which matches the missing-key case.
                __isSingleEdit = bundle.getBoolean("is_single_edit")
            } else {
                __isSingleEdit = false
            }
            // The values are passed in the constructor's declaration order.
            return KitchenCreateOrderFragmentArgs(__kitchenServiceProviderIntegration, __resident,
                __startDate, __workingDate, __isSingleEdit)
        }
    }
    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // These overrides replace the data-class defaults, but they compare the same five
        // properties.
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as KitchenCreateOrderFragmentArgs

        if (kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) return false
        if (resident != other.resident) return false
        if (startDate != other.startDate) return false
        if (workingDate != other.workingDate) return false
        if (isSingleEdit != other.isSingleEdit) return false

        return true
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        var result = kitchenServiceProviderIntegration.hashCode()
        result = 31 * result + resident.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + workingDate.hashCode()
        // The Boolean adds 1 or 0. For example, if the four object hashes were all 0 and
        // isSingleEdit were true, the result would be 31*0 + 1 = 1. Equal objects therefore always
        // hash equally.
        result = 31 * result + (if (isSingleEdit) 1 else 0)
        return result
    }

    override fun toString(): String{
        return "KitchenCreateOrderFragmentArgs(" +
                "kitchenServiceProviderIntegration=$kitchenServiceProviderIntegration, " +
                "resident=$resident, " +
                "startDate=$startDate, " +
                "workingDate=$workingDate, " +
                "isSingleEdit=$isSingleEdit" +
                ")"
    }
}
