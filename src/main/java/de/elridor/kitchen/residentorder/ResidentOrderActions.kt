/*
 * Builds the navigation directions that lead away from the resident order screen to four
 * destinations: order creation, a confirmation dialog, an order summary deadline and a resident
 * note editor. Callers use the Factory companion functions, which wrap their arguments in a
 * private data class implementing NavDirections; the navigation component then reads actionId and
 * arguments from that object. Each arguments getter builds a new Bundle on every read, under
 * string keys that the destination must read back with the same names. Object arguments go in as
 * Parcelable or Serializable depending on their declared type, and an unsupported type fails only
 * when arguments is read, not when the direction is created.
 */
package de.elridor.kitchen.residentorder

import android.os.Bundle
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.resources.ResourceIds2
import androidx.navigation.NavDirections
import java.io.Serializable
import java.time.LocalDate

/**
 * Each destination is a private class behind the Factory, so callers only see the NavDirections result and
 * cannot build one directly.
 */
sealed class ResidentOrderActions() {

    /**
     * Carries the resident, provider integration and two dates to order creation; as a data class,
     * two directions built from equal arguments compare equal.
     */
    private data class ActionKitchenResidentOrderToKitchenCreateOrder(
        private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        private val resident: KitchenResident,
        private val startDate: LocalDate,
        private val workingDate: LocalDate,
        private val isSingleEdit: Boolean,
    ) : NavDirections {
        /**
         * Each class has one fixed action id from ResourceIds2, so the arguments alone distinguish
         * directions of the same kind.
         */
        override val actionId: Int = ResourceIds2.createOrderActionId


        /**
         * Computed on every access rather than stored, so each read returns a new Bundle built
         * from the current fields.
         */
        override val arguments: Bundle
          get() {
            val result = Bundle()
            when {
                // The test looks at the declared class, not the runtime instance, and Parcelable
                // is tried first, so a type implementing both interfaces is stored with
                // putParcelable.
                Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) -> {
                    result.putParcelable("kitchen_service_provider_integration",
                        kitchenServiceProviderIntegration as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) -> {
                    result.putSerializable("kitchen_service_provider_integration",
                        kitchenServiceProviderIntegration as java.io.Serializable)
                }
                else -> {
                    // Reached only if the declared type implements neither interface; it surfaces
                    // when arguments is read, typically during navigation, not in the factory
                    // call.
                    throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            when {
                Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) -> {
                    result.putParcelable("resident", resident as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(KitchenResident::class.java) -> {
                    result.putSerializable("resident", resident as java.io.Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            when {
                // java.time.LocalDate implements Serializable but not Parcelable, so this branch
                // is skipped and the date is stored through putSerializable.
                Parcelable::class.java.isAssignableFrom(LocalDate::class.java) -> {
                    result.putParcelable("start_date", startDate as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(LocalDate::class.java) -> {
                    result.putSerializable("start_date", startDate as java.io.Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            when {
                Parcelable::class.java.isAssignableFrom(LocalDate::class.java) -> {
                    result.putParcelable("working_date", workingDate as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(LocalDate::class.java) -> {
                    result.putSerializable("working_date", workingDate as java.io.Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The key uses the name is_single_edit while the factory parameter is called
            // singleEdit, so the receiver must read this key.
            result.putBoolean("is_single_edit", isSingleEdit)
            return result
        }
    }

    /**
     * Every text slot has both a resource id and a String, which lets a caller pass either form;
     * the receiver decides which one to show.
     */
    private data class ActionKitchenResidentOrderToConfirmationDialog(
        private val tag: String,
        private val primary: Boolean,
        private val imageRes: Int,
        private val titleRes: Int,
        private val title: String?,
        private val messageRes: Int,
        private val message: String?,
        private val positiveRes: Int,
        private val positive: String?,
        private val negativeRes: Int,
        private val negative: String?,
    ) : NavDirections {
        override val actionId: Int = ResourceIds2.confirmationDialogActionId


        override val arguments: Bundle
          get() {
            val result = Bundle()
            // Primitives and Strings go straight into the Bundle with no type checks, so this
            // getter never throws.
            result.putString("tag", tag)
            result.putBoolean("primary", primary)
            result.putInt("imageRes", imageRes)
            result.putInt("titleRes", titleRes)
            // A null String is still put under its key, so the key exists in the Bundle with a
            // null value.
            result.putString("title", title)
            result.putInt("messageRes", messageRes)
            result.putString("message", message)
            result.putInt("positiveRes", positiveRes)
            result.putString("positive", positive)
            result.putInt("negativeRes", negativeRes)
            result.putString("negative", negative)
            return result
        }
    }

    /**
     * Same provider and resident handling as the create-order class, but with a single date under
     * the key date.
     */
    private data class ActionKitchenResidentOrderToKitchenOrderSummaryDeadline(
        private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        private val resident: KitchenResident,
        private val date: LocalDate,
    ) : NavDirections {
        override val actionId: Int = ResourceIds2.orderSummaryDeadlineActionId


        override val arguments: Bundle
          get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) -> {
                    result.putParcelable("kitchen_service_provider_integration",
                        kitchenServiceProviderIntegration as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java) -> {
                    result.putSerializable("kitchen_service_provider_integration",
                        kitchenServiceProviderIntegration as java.io.Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            when {
                Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) -> {
                    result.putParcelable("resident", resident as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(KitchenResident::class.java) -> {
                    result.putSerializable("resident", resident as java.io.Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            when {
                // As with the other dates, LocalDate falls through to putSerializable.
                Parcelable::class.java.isAssignableFrom(LocalDate::class.java) -> {
                    result.putParcelable("date", date as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(LocalDate::class.java) -> {
                    result.putSerializable("date", date as java.io.Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Sends only the resident, so the Bundle holds exactly one entry under resident.
     */
    private data class ActionKitchenResidentOrderToKitchenEditResidentNote(
        private val resident: KitchenResident,
    ) : NavDirections {
        override val actionId: Int = ResourceIds2.editResidentNoteActionId


        override val arguments: Bundle
          get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) -> {
                    result.putParcelable("resident", resident as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(KitchenResident::class.java) -> {
                    result.putSerializable("resident", resident as java.io.Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    /**
     * Named Factory, so calls can be written as ResidentOrderActions.createCreateOrder(...) or
     * ResidentOrderActions.Factory.createCreateOrder(...); these functions are the only way to
     * obtain the private direction classes.
     */
    companion object Factory {
        /**
         * When singleEdit is left out it defaults to false, so the Bundle gets is_single_edit =
         * false.
         */
        fun createCreateOrder(kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
                              resident: KitchenResident,
                              startDate: LocalDate,
                              workingDate: LocalDate,
                              singleEdit: Boolean = false,
        ): NavDirections =
            ActionKitchenResidentOrderToKitchenCreateOrder(
                kitchenServiceProviderIntegration,
                resident,
                startDate,
                workingDate,
                singleEdit
            )

        /**
         * Only tag is required; for example createConfirmationDialog("delete") yields primary
         * false, all four resource ids 0 and all four Strings null.
         */
        fun createConfirmationDialog(
            tag: String,
            primary: Boolean = false,
            imageRes: Int = 0,
            titleRes: Int = 0,
            title: String? = null,
            messageRes: Int = 0,
            message: String? = null,
            positiveRes: Int = 0,
            positive: String? = null,
            negativeRes: Int = 0,
            negative: String? = null,
        ): NavDirections =
            ActionKitchenResidentOrderToConfirmationDialog(
                tag,
                primary,
                imageRes,
                titleRes,
                title,
                messageRes,
                message,
                positiveRes,
                positive,
                negativeRes,
                negative
            )

        /**
         * Returns the deadline direction typed only as NavDirections, so callers cannot read its
         * fields back.
         */
        fun createOrderSummaryDeadline(kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
                                       resident: KitchenResident,
                                       date: LocalDate,
        ): NavDirections =
            ActionKitchenResidentOrderToKitchenOrderSummaryDeadline(
                kitchenServiceProviderIntegration,
                resident,
                date
            )

        /**
         * Wraps the resident alone; the resident is stored when arguments is read.
         */
        fun createEditResidentNote(resident: KitchenResident): NavDirections =
            ActionKitchenResidentOrderToKitchenEditResidentNote(
                resident
            )
    }
}
