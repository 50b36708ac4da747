/*
 * Builds the navigation action from the past-orders screen to the order summary details screen.
 * create is the only way in: it wraps the integration, resident and date in a private
 * NavDirections whose arguments getter packs them into a fresh Bundle on every read. Each value is
 * stored as Parcelable if its type implements it, otherwise as Serializable, and an
 * UnsupportedOperationException is thrown when the arguments are read if neither applies. equals,
 * hashCode and toString cover all three values, so two directions with equal arguments compare
 * equal.
 */
package de.elridor.kitchen.pastorders

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import de.elridor.R
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration

import java.io.Serializable
import java.time.LocalDate

abstract class KitchenPastOrdersDirections {
    companion object {
        fun create(
                kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
                resident: KitchenResident,
                date: LocalDate
        ): NavDirections {
            return ActionToKitchenOrderSummaryDetails(kitchenServiceProviderIntegration, resident, date)
        }
    }

    private class ActionToKitchenOrderSummaryDetails(
            private val integration: KitchenServiceProviderIntegration,
            private val resident: KitchenResident,
            private val date: LocalDate
    ) : NavDirections {

        /**
         * The navigation controller resolves the target screen from this action id, which belongs
         * to the past-orders destination.
         */
        override val actionId: Int = R.id.action_kitchenPastOrders_to_kitchenOrderSummaryDetails

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is on the declared class, not the runtime instance, so the choice
                // between putParcelable and putSerializable is the same on every call; the bundle
                // keys are the names the receiving screen reads its arguments by.
                if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                    putParcelable("kitchen_service_provider_integration", integration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                    putSerializable("kitchen_service_provider_integration", integration as Serializable)
                } else {
                    throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    putParcelable("resident", resident as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    putSerializable("resident", resident as Serializable)
                } else {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    putParcelable("date", date as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    // java.time.LocalDate implements Serializable but not Parcelable, so this is
                    // the branch taken for the date.
                    putSerializable("date", date)
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        /**
         * Combines the same three fields that equals compares, using the usual multiplier of 31,
         * so equal directions always produce equal hash codes.
         */
        override fun hashCode(): Int {
            var result = integration.hashCode()
            result = 31 * result + resident.hashCode()
            result = 31 * result + date.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToKitchenOrderSummaryDetails) return false

            if (integration != other.integration) return false
            if (resident != other.resident) return false
            if (date != other.date) return false

            return true
        }

        override fun toString(): String {
            return "ActionKitchenPastOrdersToKitchenOrderSummaryDetails(kitchenServiceProviderIntegration=$integration, resident=$resident, date=$date)"
        }
    }
}
