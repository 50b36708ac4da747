/*
 * Rebuilds the past-orders screen's navigation arguments from a Bundle. fromBundle handles the
 * four keys in a fixed order: integration, startDate, endDate, then resident. For each key it
 * checks that the key is present, that the declared type can travel in a Bundle, and, for required
 * values, that the value is non-null, before building the data class. The first failing check
 * throws, so later keys are never examined. All four keys must exist, and only resident may hold
 * null.
 */
package app.kitchen.orders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import java.time.LocalDate

/**
 * Holds the values handed to the past-orders screen; nothing checks that startDate comes before
 * endDate.
 */
data class KitchenPastOrdersFragmentArgs(
  val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
  val startDate: LocalDate,
  val endDate: LocalDate,
  val resident: KitchenResident?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KitchenPastOrdersFragmentArgs {
      // The class loader is set before any get so that app-defined Parcelable values such as the
      // integration can be unmarshalled.
      bundle.classLoader = KitchenPastOrdersFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("kitchen_service_provider_integration")) {
        throw IllegalArgumentException("Required argument \"kitchen_service_provider_integration\" is missing and does not have an android:defaultValue")
      }
      // This guard looks at the declared class, not the stored value, and throws
      // UnsupportedOperationException only when the class is neither Parcelable nor Serializable.
      if (!Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) && !Serializable::class.java.isAssignableFrom(
          KitchenServiceProviderIntegration::class.java
        )
      ) {
        throw UnsupportedOperationException(
          KitchenServiceProviderIntegration::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      // A key that is present but holds null passes the containsKey check, so this elvis throw is
      // what enforces non-null.
      val kitchenServiceProviderIntegration =
        bundle.get("kitchen_service_provider_integration") as KitchenServiceProviderIntegration?
          ?: throw IllegalArgumentException("Argument \"kitchen_service_provider_integration\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("startDate")) {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      // LocalDate implements Serializable, so this check and the matching one for endDate never
      // throw.
      if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) && !Serializable::class.java.isAssignableFrom(
          LocalDate::class.java
        )
      ) {
        throw UnsupportedOperationException(
          LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      val startDate = bundle.get("startDate") as LocalDate? ?: throw IllegalArgumentException(
        "Argument \"startDate\" is marked as non-null but was passed a null value."
      )
      if (!bundle.containsKey("endDate")) {
        throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) && !Serializable::class.java.isAssignableFrom(
          LocalDate::class.java
        )
      ) {
        throw UnsupportedOperationException(
          LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      val endDate = bundle.get("endDate") as LocalDate? ?: throw IllegalArgumentException(
        "Argument \"endDate\" is marked as non-null but was passed a null value."
      )
      // The resident key must exist even though its value may be null: a missing key throws, while
      // an explicit null is accepted.
      if (!bundle.containsKey("resident")) {
        throw IllegalArgumentException("Required argument \"resident\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) && !Serializable::class.java.isAssignableFrom(
          KitchenResident::class.java
        )
      ) {
        throw UnsupportedOperationException(
          KitchenResident::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      // There is no elvis here, so a stored null becomes a null resident.
      val resident = bundle.get("resident") as KitchenResident?
      return KitchenPastOrdersFragmentArgs(
        kitchenServiceProviderIntegration,
        startDate,
        endDate,
        resident
      )
    }
  }
}
