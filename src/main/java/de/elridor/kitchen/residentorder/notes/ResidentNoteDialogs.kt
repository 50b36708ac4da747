/*
 * Builds the navigation request that opens a confirmation dialog from the resident-note edit
 * screen. The companion's create takes optional fields, with resource IDs defaulting to 0 and
 * texts to null. It wraps them in a private data class that implements NavDirections, imported
 * here as DialogRequest. That class pairs a fixed action ID with a Bundle built from its fields,
 * so callers only ever see the DialogRequest type.
 */
package de.elridor.kitchen.residentorder.notes

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.elridor.R
import androidx.navigation.NavDirections as DialogRequest

/**
 * Holds no state of its own; callers get requests through the companion's create.
 */
abstract class ResidentNoteDialogs {

    // region ConfirmationDialog
    private data class ActionKitchenEditResidentNoteToConfirmationDialog(
        private val tag: String,
        private val primary: Boolean,

        @DrawableRes
        private val imageRes: Int,

        @StringRes
        private val titleRes: Int,

        private val title: String?,

        @StringRes
        private val messageRes: Int,

        private val message: String?,

        @StringRes
        private val positiveRes: Int,

        private val positive: String?,

        @StringRes
        private val negativeRes: Int,

        private val negative: String?,

        ) : DialogRequest {
        /**
         * The navigation action from base.R that this request stands for.
         */
        override val actionId: Int = R.id.action_kitchen_edit_resident_note_to_confirmation_dialog

        /**
         * A fresh Bundle is built on every read. Both the resource ID and the text slot for title,
         * message and each button are always put, even when one is 0 and the other null, so the
         * receiver chooses between them.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("tag", tag)
                putBoolean("primary", primary)
                putInt("imageRes", imageRes)
                putInt("titleRes", titleRes)
                putString("title", title)
                putInt("messageRes", messageRes)
                putString("message", message)
                putInt("positiveRes", positiveRes)
                putString("positive", positive)
                putInt("negativeRes", negativeRes)
                putString("negative", negative)
            }
        }
    }
    // endregion

    companion object {
        /**
         * For example, create("delete", titleStringRes = R.string.x) yields arguments where
         * primary is false, titleRes is that ID, title is null, and every other resource is 0 and
         * every other text null.
         */
        fun create(
            tag: String,
            primary: Boolean = false,
            @DrawableRes imageRes: Int = 0,
            @StringRes titleStringRes: Int = 0,
            titleString: String? = null,
            @StringRes messageStringRes: Int = 0,
            messageString: String? = null,
            @StringRes positiveStringRes: Int = 0,
            positiveString: String? = null,
            @StringRes negativeStringRes: Int = 0,
            negativeString: String? = null
        ): DialogRequest =
            ActionKitchenEditResidentNoteToConfirmationDialog(
                tag,
                primary,
                imageRes,
                titleStringRes,
                titleString,
                messageStringRes,
                messageString,
                positiveStringRes,
                positiveString,
                negativeStringRes,
                negativeString
            )
    }
}
