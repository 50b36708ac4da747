/*
 * Builds the navigation action from the order summary to a resident's details, carrying the
 * integration, resident and date. The companion factory is the only way in, since the outer class
 * has a private constructor and the action class is private. Callers get the action back as
 * NavDirections. Its arguments bundle is rebuilt on each read, choosing for each value whether to
 * store it as Parcelable or Serializable.
 */
package de.elridor.kitchen.ordersummary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ResourceIds2
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import java.time.LocalDate

class KitchenOrderSummaryFragmentDirections private constructor() {
  /**
   * Holds the three values; as a data class, two actions with equal values compare equal.
   */
  private data class ActionKitchenOrderSummaryToKitchenOrderSummaryDetails(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val resident: KitchenResident,
    val date: LocalDate
  ) : NavDirections {
    /**
     * Resource ID of the navigation action these directions trigger.
     */
    override val actionId: Int = ResourceIds2.action_kitchenOrderSummary_to_kitchenOrderSummaryDetails

    /**
     * Each argument is checked by its declared class: Parcelable wins and Serializable is the
     * fallback. A type with neither throws UnsupportedOperationException when the bundle is read,
     * not when the action is built.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys are fixed strings, so whatever reads the bundle must use the same ones.
        if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
          result.putParcelable("kitchen_service_provider_integration",
              this.kitchenServiceProviderIntegration as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
          result.putSerializable("kitchen_service_provider_integration",
              this.kitchenServiceProviderIntegration as Serializable)
        } else {
          throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java)) {
          result.putParcelable("resident", this.resident as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
          result.putSerializable("resident", this.resident as Serializable)
        } else {
          throw UnsupportedOperationException(KitchenResident::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // LocalDate is not Parcelable but implements Serializable, so the date always takes the
        // putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Entry point used by the fragment when a resident row is tapped.
     */
    fun actionToKitchenOrderSummaryDetails(
      kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
      resident: KitchenResident,
      date: LocalDate
    ): NavDirections =
        ActionKitchenOrderSummaryToKitchenOrderSummaryDetails(kitchenServiceProviderIntegration, resident, date)
  }
}
