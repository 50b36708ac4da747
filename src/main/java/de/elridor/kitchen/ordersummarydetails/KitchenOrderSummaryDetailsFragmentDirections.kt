/*
 * Builds the navigation action from the order summary details screen to the create-order screen
 * and packs five arguments into a Bundle. The companion factory is the only way to create it, and
 * it returns the private class typed as plain NavDirections. The navigation controller reads
 * actionId and arguments from the result. Each object argument is stored as Parcelable or
 * Serializable, depending on which interface its declared class implements, under fixed keys that
 * the destination reads back.
 */
package de.elridor.kitchen.ordersummarydetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.elridor.R
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate

private class ActionKitchenOrderSummaryDetailsToKitchenCreateOrder(
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val resident: KitchenResident,
    private val startDate: LocalDate,
    private val workingDate: LocalDate,
    private val isSingleEdit: Boolean
) : NavDirections {
    /**
     * Identifies the navigation graph action that the controller follows when this object is
     * passed to navigate.
     */
    override val actionId: Int = R.id.action_kitchen_order_summary_details_to_kitchen_create_order

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not on the runtime value. The key strings must
            // match the argument names the destination expects.
            if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                result.putParcelable("kitchen_service_provider_integration", this.kitchenServiceProviderIntegration as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                result.putSerializable("kitchen_service_provider_integration", this.kitchenServiceProviderIntegration as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                // resident is passed without a cast, so KitchenResident is a Parcelable type and
                // this first branch is the one taken.
                result.putParcelable("resident", this.resident)
            } else if (java.io.Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                result.putSerializable("resident", this.resident as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(KitchenResident::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // java.time.LocalDate implements Serializable but not Parcelable, so both dates go
            // through the putSerializable branch.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("start_date", this.startDate as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("start_date", this.startDate as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("working_date", this.workingDate as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("working_date", this.workingDate as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Booleans need no interface check and are stored directly.
            result.putBoolean("is_single_edit", this.isSingleEdit)
            return result
        }

    /**
     * Equality compares all five fields, so two actions built from the same arguments are equal
     * even when they are distinct objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionKitchenOrderSummaryDetailsToKitchenCreateOrder) {
            return false
        }
        if (this.kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) {
            return false
        }
        if (this.resident != other.resident) {
            return false
        }
        if (this.startDate != other.startDate) {
            return false
        }
        if (this.workingDate != other.workingDate) {
            return false
        }
        if (this.isSingleEdit != other.isSingleEdit) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same fields that equals compares, so
        // equal actions get equal hash codes; the boolean contributes 1 or 0.
        var result = kitchenServiceProviderIntegration.hashCode()
        result = 31 * result + resident.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + workingDate.hashCode()
        result = 31 * result + if (isSingleEdit) 1 else 0
        return result
    }

    /**
     * Includes every field value in the output string.
     */
    override fun toString(): String {
        return "ActionKitchenOrderSummaryDetailsToKitchenCreateOrder(kitchenServiceProviderIntegration=${kitchenServiceProviderIntegration}, resident=${resident}, startDate=${startDate}, workingDate=${workingDate}, isSingleEdit=${isSingleEdit})"
    }
}

/**
 * The private constructor leaves the companion factory as the only entry point, and callers see
 * only the NavDirections interface.
 */
public class KitchenOrderSummaryDetailsFragmentDirections private constructor() {
    public companion object {
        public fun actionToKitchenCreateOrder(
            kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            resident: KitchenResident,
            startDate: LocalDate,
            workingDate: LocalDate,
            isSingleEdit: Boolean
        ): NavDirections = ActionKitchenOrderSummaryDetailsToKitchenCreateOrder(kitchenServiceProviderIntegration,
            resident, startDate, workingDate, isSingleEdit)
    }
}
