/*
 * Body for registering a token; platform defaults to ANDROID unless the caller passes another
 * value.
 */
package de.elridor.networking.models.pushnotifications

data class RegisterFcmTokenRequest(
    val token: String,
    val languageId: Int,
    val platform: String = "ANDROID",
)
