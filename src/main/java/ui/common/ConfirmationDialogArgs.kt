/*
 * Rebuilds confirmation dialog arguments from a navigation Bundle. Only tag is mandatory. Every
 * other key falls back to false, 0 or null when absent. Each text appears both as a resource id
 * and as an optional string, and the pair is passed through together.
 */
package ui.common

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmationDialogArgs(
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
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationDialogArgs {
            // The Bundle's class loader is set before any value is read.
            bundle.classLoader = ConfirmationDialogArgs::class.java.classLoader
            // A missing tag key, or a tag stored as null, raises IllegalArgumentException instead
            // of producing an empty tag.
            val tag: String = if (bundle.containsKey("tag")) {
                bundle.getString("tag") ?: throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
            }

            // A key that is present but holds null yields null for the string fields, which is the
            // same as the absent case.
            val primary = if (bundle.containsKey("primary")) bundle.getBoolean("primary") else false
            val imageRes = if (bundle.containsKey("imageRes")) bundle.getInt("imageRes") else 0
            val titleRes = if (bundle.containsKey("titleRes")) bundle.getInt("titleRes") else 0
            val title = if (bundle.containsKey("title")) bundle.getString("title") else null
            val messageRes = if (bundle.containsKey("messageRes")) bundle.getInt("messageRes") else 0
            val message = if (bundle.containsKey("message")) bundle.getString("message") else null
            val positiveRes = if (bundle.containsKey("positiveRes")) bundle.getInt("positiveRes") else 0
            val positive = if (bundle.containsKey("positive")) bundle.getString("positive") else null
            val negativeRes = if (bundle.containsKey("negativeRes")) bundle.getInt("negativeRes") else 0
            val negative = if (bundle.containsKey("negative")) bundle.getString("negative") else null
            // The arguments are positional, so their order must follow the constructor's parameter
            // list.
            return ConfirmationDialogArgs(tag, primary, imageRes, titleRes, title, messageRes, message, positiveRes, positive, negativeRes, negative)
        }
    }
}
