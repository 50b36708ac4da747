/*
 * Builds the Navigation component directions for leaving the kitchen week order screen toward five
 * destinations. Each companion factory function wraps its arguments in a private class that pairs
 * a fixed action id from ResourceIds2 with a Bundle built on demand from those arguments. Every
 * arguments getter checks each object argument's declared type at runtime, stores it with
 * putParcelable or putSerializable, and throws UnsupportedOperationException if neither fits. Long
 * ids go in with putLong. Equality, hashing and toString cover every constructor field, so two
 * directions with equal arguments compare equal. Destinations reading these arguments need the
 * exact key strings used here, which mix snake_case and camelCase.
 */
package de.elridor.kitchen.weekorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.resources.ResourceIds2
import java.io.Serializable
import java.time.LocalDate

/**
 * The class is abstract and has no members outside its companion, so callers use the companion
 * functions directly, for example
 * KitchenWeekOrderDirections.actionToKitchenOrderSummary(integration, date).
 */
abstract class KitchenWeekOrderDirections {
    companion object {
        /**
         * The return type is the NavDirections interface, so callers never see the private class.
         * The result carries both the action id and the argument bundle for a NavController
         * navigate call.
         */
        fun actionToKitchenOrderSummary(kitchenServiceProviderIntegration: KitchenServiceProviderIntegration, date: LocalDate):
                NavDirections = ActionKitchenWeekOrderToKitchenOrderSummary(kitchenServiceProviderIntegration, date)

        /**
         * Here resident is non-null, unlike the nullable resident accepted by
         * actionToKitchenPastOrders.
         */
        fun actionToKitchenOrderSummaryDetails(kitchenServiceProviderIntegration: KitchenServiceProviderIntegration, resident:
        KitchenResident, date: LocalDate): NavDirections =
                ActionKitchenWeekOrderToKitchenOrderSummaryDetails(kitchenServiceProviderIntegration, resident, date)

        /**
         * weekOrderId is passed through unchecked, so zero or negative ids reach the destination
         * unchanged.
         */
        fun actionToKitchenOverviewOrder(kitchenServiceProviderIntegration: KitchenServiceProviderIntegration, weekOrderId: Long):
                NavDirections = ActionKitchenWeekOrderToKitchenOverviewOrder(kitchenServiceProviderIntegration, weekOrderId)

        /**
         * This is the only factory that accepts a null resident; the null is stored in the bundle
         * under "resident" rather than omitted. It does not check that startDate is on or before
         * endDate.
         */
        fun actionToKitchenPastOrders(
            kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            startDate: LocalDate,
            endDate: LocalDate,
            resident: KitchenResident?
        ): NavDirections = ActionKitchenWeekOrderToKitchenPastOrders(
            kitchenServiceProviderIntegration, startDate, endDate, resident
        )

        /**
         * Same argument set as actionToKitchenOverviewOrder plus a required resident, which goes
         * into its own bundle key.
         */
        fun actionToKitchenResidentOrder(
            kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            weekOrderId: Long,
            resident: KitchenResident
        ): NavDirections = ActionKitchenWeekOrderToKitchenResidentOrder(kitchenServiceProviderIntegration, weekOrderId, resident)

        /**
         * Immutable holder for the order-summary action; the arguments bundle is only built when
         * the arguments property is read.
         */
        private class ActionKitchenWeekOrderToKitchenOrderSummary(
            private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            private val date: LocalDate
        ) : NavDirections {
            // Fixed per class, so the destination is chosen by which factory created the object,
            // not by its arguments.
            override val actionId: Int = ResourceIds2.actionKitchenWeekOrderToKitchenOrderSummary

            // The suppression silences the warning that a cast such as date as Parcelable can
            // never succeed. Only the branch whose isAssignableFrom check passes ever runs its
            // cast.
            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
              get() {
                // Each read of arguments builds a fresh Bundle, so changing one returned bundle
                // does not affect later reads.
                val result = Bundle()
                // The check tests the declared class, not the runtime object. Parcelable is tried
                // first, so a type implementing both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                    result.putParcelable("kitchen_service_provider_integration",
                            this.kitchenServiceProviderIntegration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                    result.putSerializable("kitchen_service_provider_integration",
                            this.kitchenServiceProviderIntegration as Serializable)
                } else {
                    // This failure surfaces when arguments is read, typically during navigation,
                    // not when the factory function is called.
                    throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // java.time.LocalDate implements Serializable but not Parcelable, so this check
                // fails and the date is stored with putSerializable.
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

            // Equality is by value over both fields, delegating to each field's own equals.
            // Comparisons between different action classes are always false through the is check.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionKitchenWeekOrderToKitchenOrderSummary) return false

                if (kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) return false
                if (date != other.date) return false

                return true
            }

            override fun hashCode(): Int {
                // Combines the field hashes as 31 * h1 + h2. For example, hashes 2 and 7 give 69;
                // larger values simply wrap on Int overflow.
                var result = kitchenServiceProviderIntegration.hashCode()
                result = 31 * result + date.hashCode()
                return result
            }

            // Prints both fields through their own toString, so output detail depends on those
            // types.
            override fun toString(): String =
                    "ActionKitchenWeekOrderToKitchenOrderSummary(kitchenServiceProviderIntegration=$kitchenServiceProviderIntegration, " +
                            "date=$date)"}

        /**
         * Holder for the summary-details action, carrying the integration, a non-null resident and
         * a date.
         */
        private class ActionKitchenWeekOrderToKitchenOrderSummaryDetails(
            private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            private val resident: KitchenResident,
            private val date: LocalDate
        ) : NavDirections {
            /**
             * Action id for the summary-details destination; the resident is what sets these
             * arguments apart from the plain summary action.
             */
            override val actionId: Int = ResourceIds2.actionKitchenWeekOrderToKitchenOrderSummaryDetails

            /**
             * Same cast-warning suppression as in the summary action; each cast runs only after
             * its matching isAssignableFrom check.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
              get() {
                // Arguments are added in constructor order, but Bundle lookups are by key, so the
                // order does not affect readers.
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
                // The resident is routed by the same Parcelable-then-Serializable check, applied
                // to KitchenResident's declared class.
                if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    result.putParcelable("resident", this.resident as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    result.putSerializable("resident", this.resident as Serializable)
                } else {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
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

            /**
             * All three fields must match for two directions to be equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionKitchenWeekOrderToKitchenOrderSummaryDetails) return false

                if (kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) return false
                if (resident != other.resident) return false
                if (date != other.date) return false

                return true
            }

            override fun hashCode(): Int {
                // Three-field fold: with hashes a, b, c the result is 31 * (31 * a + b) + c, so
                // swapping fields changes the hash.
                var result = kitchenServiceProviderIntegration.hashCode()
                result = 31 * result + resident.hashCode()
                result = 31 * result + date.hashCode()
                return result
            }

            override fun toString(): String =
                    "ActionKitchenWeekOrderToKitchenOrderSummaryDetails(kitchenServiceProviderIntegration=$kitchenServiceProviderIntegration," +
                            " resident=$resident, date=$date)"
        }

        /**
         * Holder for the overview action, identified by a week order id rather than a date.
         */
        private class ActionKitchenWeekOrderToKitchenOverviewOrder(
            private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            private val weekOrderId: Long
        ) : NavDirections {
            /**
             * Action id for the overview destination; its only object argument is the integration.
             */
            override val actionId: Int = ResourceIds2.actionKitchenWeekOrderToKitchenOverviewOrder

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
              get() {
                // Only the integration needs the type check; the Long id is a primitive value.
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
                // Stored under "week_order_id" as a primitive long, so no type check or cast is
                // needed.
                result.putLong("week_order_id", this.weekOrderId)
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionKitchenWeekOrderToKitchenOverviewOrder) return false

                if (kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) return false
                if (weekOrderId != other.weekOrderId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = kitchenServiceProviderIntegration.hashCode()
                // Long.hashCode folds the high 32 bits into the low ones with xor. A small id such
                // as 5 hashes to 5, so the result is 31 * integrationHash + 5.
                result = 31 * result + weekOrderId.hashCode()
                return result
            }

            override fun toString(): String =
                    "ActionKitchenWeekOrderToKitchenOverviewOrder(kitchenServiceProviderIntegration=$kitchenServiceProviderIntegration, " +
                            "weekOrderId=$weekOrderId)"
        }

        /**
         * Holder for the past-orders action: a date range plus an optional resident filter.
         */
        private class ActionKitchenWeekOrderToKitchenPastOrders(
            private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            private val startDate: LocalDate,
            private val endDate: LocalDate,
            private val resident: KitchenResident?
        ) : NavDirections {
            /**
             * Action id for the past-orders destination.
             */
            override val actionId: Int = ResourceIds2.actionKitchenWeekOrderToKitchenPastOrders

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
              get() {
                // Four arguments are written, one type check each; a failing check throws before
                // any later key is added.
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
                // startDate and endDate each repeat the LocalDate check separately; both take the
                // Serializable branch for the reason noted above.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putParcelable("startDate", this.startDate as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putSerializable("startDate", this.startDate as Serializable)
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putParcelable("endDate", this.endDate as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putSerializable("endDate", this.endDate as Serializable)
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The check is on KitchenResident's class, so it still runs and picks a branch
                // when the resident value is null.
                if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    // The nullable cast lets a null resident pass through and be stored as a null
                    // value under "resident" instead of failing the cast.
                    result.putParcelable("resident", this.resident as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    result.putSerializable("resident", this.resident as Serializable?)
                } else {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionKitchenWeekOrderToKitchenPastOrders) return false

                if (kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) return false
                if (startDate != other.startDate) return false
                if (endDate != other.endDate) return false
                // Two null residents compare equal; null versus non-null does not.
                if (resident != other.resident) return false

                return true
            }

            override fun hashCode(): Int {
                var result = kitchenServiceProviderIntegration.hashCode()
                result = 31 * result + startDate.hashCode()
                result = 31 * result + endDate.hashCode()
                // A null resident contributes 0, so two otherwise equal directions with null
                // residents hash the same.
                result = 31 * result + (resident?.hashCode() ?: 0)
                return result
            }

            /**
             * A null resident is printed as resident=null.
             */
            override fun toString(): String =
                    "ActionKitchenWeekOrderToKitchenPastOrders(kitchenServiceProviderIntegration=$kitchenServiceProviderIntegration, " +
                    "startDate=$startDate, endDate=$endDate, resident=$resident)"
        }

        /**
         * Holder for the resident-order action, combining a week order id with a required
         * resident.
         */
        private class ActionKitchenWeekOrderToKitchenResidentOrder(
            private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            private val weekOrderId: Long,
            private val resident: KitchenResident
        ) : NavDirections {
            /**
             * Action id for the resident-order destination.
             */
            override val actionId: Int = ResourceIds2.actionKitchenWeekOrderToKitchenResidentOrder

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
              get() {
                // Writes the integration, then the primitive id, then the resident; only the
                // object arguments go through type checks.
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
                // Written between the two checked objects; a failure in the resident check
                // afterwards discards the whole bundle through the exception.
                result.putLong("week_order_id", this.weekOrderId)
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

            /**
             * Value equality over the integration, the id and the resident.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionKitchenWeekOrderToKitchenResidentOrder) return false

                if (kitchenServiceProviderIntegration != other.kitchenServiceProviderIntegration) return false
                if (weekOrderId != other.weekOrderId) return false
                if (resident != other.resident) return false

                return true
            }

            override fun hashCode(): Int {
                // Same 31-based fold as above, with the Long hash of weekOrderId in the middle
                // position.
                var result = kitchenServiceProviderIntegration.hashCode()
                result = 31 * result + weekOrderId.hashCode()
                result = 31 * result + resident.hashCode()
                return result
            }

            /**
             * Lists all three fields, which is useful when logging or comparing navigation actions
             * in tests.
             */
            override fun toString(): String =
                    "ActionKitchenWeekOrderToKitchenResidentOrder(kitchenServiceProviderIntegration=$kitchenServiceProviderIntegration, " +
                            "weekOrderId=$weekOrderId, resident=$resident)"
        }
    }
}
