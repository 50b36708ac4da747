/*
 * Builds the two navigation directions that leave the create-order screen: one that targets the
 * create-order destination again with a service provider integration, a resident, two dates and an
 * edit flag, and one that opens a confirmation dialog. The companion methods return private data
 * classes that callers only see as NavDirections. Each data class pairs a fixed action id with a
 * Bundle that is rebuilt every time its arguments property is read. The key strings written in
 * those getters are what the receiving destination must read back, so renaming a key here changes
 * the contract with that destination.
 */
package de.elridor.kitchen.createorder

import android.os.Bundle
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.resources.ResourceIds2
import java.io.Serializable
import java.time.LocalDate
import androidx.navigation.NavDirections

/**
 * Only the companion factory is usable from outside; the nested direction types are private, so
 * every instance is created through createSelf or createConfirmationDialog.
 */
internal abstract class CreateOrderActions {

    companion object Factory {
        /**
         * The returned direction uses ResourceIds2.CreateOrderFragment as its action id and stores
         * all five values under snake_case keys; isSingleEdit is false unless the caller passes
         * true.
         */
        fun createSelf(
            kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
            resident: KitchenResident,
            startDate: LocalDate,
            workingDate: LocalDate,
            isSingleEdit: Boolean = false
        ): NavDirections {
            return ActionKitchenCreateOrderSelf(
                kitchenServiceProviderIntegration = kitchenServiceProviderIntegration,
                resident = resident,
                startDate = startDate,
                workingDate = workingDate,
                isSingleEdit = isSingleEdit
            )
        }

        /**
         * Each dialog text can be given as a resource id, a literal string or both. Unset ids
         * default to 0 and unset strings to null, and this method passes both forms through
         * without choosing between them. Parameter names differ from the bundle keys: isPrimary
         * becomes "primary" and positiveLabelRes becomes "positiveRes".
         */
        fun createConfirmationDialog(
            tag: String,
            isPrimary: Boolean = false,
            imageRes: Int = 0,
            titleRes: Int = 0,
            title: String? = null,
            messageRes: Int = 0,
            message: String? = null,
            positiveLabelRes: Int = 0,
            positiveLabel: String? = null,
            negativeLabelRes: Int = 0,
            negativeLabel: String? = null
        ): NavDirections {
            return ActionKitchenCreateOrderToConfirmationDialog(
                tag = tag,
                primary = isPrimary,
                imageRes = imageRes,
                titleRes = titleRes,
                title = title,
                messageRes = messageRes,
                message = message,
                positiveRes = positiveLabelRes,
                positive = positiveLabel,
                negativeRes = negativeLabelRes,
                negative = negativeLabel
            )
        }
    }

    /**
     * Being a data class, two instances with equal arguments compare equal, which is what
     * NavDirections equality relies on here.
     */
    private data class ActionKitchenCreateOrderSelf(
        private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        private val resident: KitchenResident,
        private val startDate: LocalDate,
        private val workingDate: LocalDate,
        private val isSingleEdit: Boolean
    ) : NavDirections {

        /**
         * Read once at construction, so the id cannot change for an existing instance.
         */
        override val actionId: Int = ResourceIds2.CreateOrderFragment

        // Each argument is stored as Parcelable if possible, otherwise as Serializable.
        override val arguments: Bundle
          get() {
            // A fresh Bundle on every read, so a caller that changes the returned bundle does not
            // affect later reads.
            val result = Bundle()
            // The check is made on the declared class and not on the runtime instance. For a given
            // build the same branch is therefore taken on every call, and the exception can only
            // surface when arguments is read, not at construction.
            if (Parcelable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                result.putParcelable(
                    "kitchen_service_provider_integration",
                    kitchenServiceProviderIntegration as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(KitchenServiceProviderIntegration::class.java)) {
                result.putSerializable(
                    "kitchen_service_provider_integration",
                    kitchenServiceProviderIntegration as Serializable
                )
            } else {
                throw UnsupportedOperationException(KitchenServiceProviderIntegration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                result.putParcelable(
                    "resident",
                    resident as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                result.putSerializable(
                    "resident",
                    resident as Serializable
                )
            } else {
                throw UnsupportedOperationException(KitchenResident::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // java.time.LocalDate implements Serializable but not Parcelable, so start_date and
            // working_date both take the putSerializable branch.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("start_date", startDate as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("start_date", startDate as Serializable)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable(
                    "working_date",
                    workingDate as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable(
                    "working_date",
                    workingDate as Serializable
                )
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Primitives need no Parcelable or Serializable check and go straight into the bundle.
            result.putBoolean("is_single_edit", isSingleEdit)
            return result
        }
    }

    /**
     * Each constructor value maps one-to-one to a bundle entry, with no validation of ids or
     * strings.
     */
    private data class ActionKitchenCreateOrderToConfirmationDialog(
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
        private val negative: String?
    ) : NavDirections {

        override val actionId: Int = ResourceIds2.action_CreateOrderFragment_to_ConfirmationDialog

        override val arguments: Bundle
          get() {
            val result = Bundle()
            // putString accepts null, so a missing title, message or label is still written as an
            // entry whose value is null rather than being left out.
            result.putString("tag", tag)
            result.putBoolean("primary", primary)
            // 0 is the factory default for every resource id, meaning none was given.
            result.putInt("imageRes", imageRes)
            result.putInt("titleRes", titleRes)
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
}
