package deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an invitation or password-reset link resolved to: who it is for, for which server, whether
 * it can still be used, and the link's one-time token. Passed to the register, reset-password and
 * terms screens as an intent extra.
 */
@Parcelize
data class DeepLink(
    val firstName: String?,
    val username: String?,
    val type: String?,
    val server: String?,
    val isExpired: Boolean,
    val isAlreadyUsed: Boolean,
    val token: String
) : Parcelable {
    // A password-reset link names the user by e-mail, which is the user name to log in with.
    val email: String?
        get() = username

    /** True when the link was already used. */
    fun isInvalid() = isAlreadyUsed
}
