/*
 * Builds the navigation direction from the special request screen to a confirmation dialog. The
 * companion factory fills every argument the caller leaves out with a default, then wraps all
 * values in a private data class. That class reports a fixed action id and packs each field into a
 * Bundle under its own property name, so the dialog must read exactly those keys.
 */
package de.elridor.kitchen.specialrequestmessage

import android.os.Bundle

import androidx.navigation.NavDirections

import app.resources.ResourceIds2

class KitchenSpecialRequestMessageFragmentDirections private constructor() {
    private data class ActionKitchenSpecialRequestToConfirmationDialog(
        val tag: String,
        val primary: Boolean,
        val imageRes: Int,
        val titleRes: Int,
        val title: String?,
        val messageRes: Int,
        val message: String?,
        val positiveRes: Int,
        val positive: String?,
        val negativeRes: Int,
        val negative: String?
    ) : NavDirections {
        /**
         * Every instance uses the same navigation action; only the arguments differ.
         */
        override val actionId: Int = ResourceIds2.action_kitchenSpecialRequest_to_confirmationDialog

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read; null strings and zero ints are stored
                // unchanged rather than left out.
                val result = Bundle()
                result.putString("tag", this.tag)
                result.putBoolean("primary", this.primary)
                result.putInt("imageRes", this.imageRes)
                result.putInt("titleRes", this.titleRes)
                result.putString("title", this.title)
                result.putInt("messageRes", this.messageRes)
                result.putString("message", this.message)
                result.putInt("positiveRes", this.positiveRes)
                result.putString("positive", this.positive)
                result.putInt("negativeRes", this.negativeRes)
                result.putString("negative", this.negative)
                return result
            }
    }

    companion object {
        /**
         * Only tag is required. The fragment's delete call, for example, passes tag, titleRes,
         * messageRes and positiveRes, so primary stays false, negativeRes 0 and the string fields
         * null.
         */
        fun actionToConfirmationDialog(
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
            negative: String? = null
        ): NavDirections = ActionKitchenSpecialRequestToConfirmationDialog(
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
    }
}
