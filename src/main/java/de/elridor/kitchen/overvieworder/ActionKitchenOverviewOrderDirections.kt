/*
 * Builds the two navigation actions that lead from the order overview to the resident order screen
 * and to the special request screen. Each private data class fixes one action id and, every time
 * its arguments are read, packs its constructor values into a new Bundle under fixed string keys.
 * Only the companion functions construct these classes, and they return them typed as
 * NavDirections. Whether an object is stored as Parcelable or Serializable is decided at runtime
 * from its declared class.
 */
package de.elridor.kitchen.overvieworder

import android.os.Bundle
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.io.Serializable
import app.resources.ResourceIds2
import androidx.navigation.NavDirections

/**
 * Only the companion factories create these actions; the concrete classes stay private, so callers
 * see them only as NavDirections.
 */
class ActionKitchenOverviewOrderDirections private constructor() {
    /**
     * Carries the integration, week order id and resident, and gets value equality from being a
     * data class.
     */
    private data class ActionKitchenOverviewOrderToKitchenResidentOrder(val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration, val weekOrderId: Long, val resident: KitchenResident): NavDirections {

        override val actionId: Int = ResourceIds2.actionKitchenOverviewOrderToKitchenResidentOrder


        override val arguments: Bundle
            get() {
                // A new Bundle is made on every read, so changing a returned bundle has no effect
                // on later reads.
                val result = Bundle()
                // The check looks at the declared class, not at the runtime object, and Parcelable
                // wins over Serializable when a class implements both.
                if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                    result.putParcelable("kitchen_service_provider_integration",
                        this.kitchenServiceProviderIntegration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                    result.putSerializable("kitchen_service_provider_integration",
                        this.kitchenServiceProviderIntegration as Serializable)
                } else {
                    // This throws only when arguments is read, not when the action is constructed.
                    throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The receiving destination must read these same keys with matching types, such as
                // getLong for "week_order_id".
                result.putLong("week_order_id", this.weekOrderId)
                // The resident is stored with the same Parcelable-first rule as the integration,
                // after the id.
                if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    result.putParcelable("resident", this.resident as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    result.putSerializable("resident", this.resident as Serializable)
                } else {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same as the resident order action, except that it carries an isEditable flag instead of a
     * resident.
     */
    private data class ActionKitchenOverviewOrderToKitchenSpecialRequest(val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration, val weekOrderId: Long, val isEditable: Boolean): NavDirections {

        override val actionId: Int = ResourceIds2.actionKitchenOverviewOrderToKitchenSpecialRequest


        override val arguments: Bundle
            get() {
                val result = Bundle()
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
                result.putLong("week_order_id", this.weekOrderId)
                // The receiving side must read this exact camel-case key, unlike the snake_case
                // keys above.
                result.putBoolean("isEditable", this.isEditable)
                return result
            }
    }

    companion object {
        /**
         * The only way to obtain either action, so callers depend only on the NavDirections
         * interface.
         */
        fun toKitchenResidentOrder(kitchenServiceProviderIntegration: KitchenServiceProviderIntegration, weekOrderId: Long, resident: KitchenResident): NavDirections = ActionKitchenOverviewOrderToKitchenResidentOrder(kitchenServiceProviderIntegration,
        weekOrderId, resident)

        fun toKitchenSpecialRequest(kitchenServiceProviderIntegration: KitchenServiceProviderIntegration, weekOrderId: Long,
                isEditable: Boolean): NavDirections = ActionKitchenOverviewOrderToKitchenSpecialRequest(kitchenServiceProviderIntegration,
        weekOrderId, isEditable)
    }
}
