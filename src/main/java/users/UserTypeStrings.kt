package users

import android.content.Context
import de.elridor.R

/**
 * Display labels of the user-type filter keys ("ALL_TYPES", "CAREGIVERS", "RELATIVES"); an
 * unknown key is shown as it is.
 */
object UserTypeStrings {
    internal val labels = mapOf(
        "ALL_TYPES" to R.string.filter_all_user_types,
        "CAREGIVERS" to R.string.user_type_caregivers,
        "RELATIVES" to R.string.user_type_relatives,
    )
}

fun UserTypeStrings.userTypeToLabel(context: Context, userType: String): String =
    labels[userType]?.let { context.getString(it) } ?: userType

/** The key whose label is the given text; text that is no known label is taken as the key. */
fun UserTypeStrings.userTypeToKey(context: Context, label: String): String =
    labels.entries.firstOrNull { context.getString(it.value) == label }?.key ?: label
