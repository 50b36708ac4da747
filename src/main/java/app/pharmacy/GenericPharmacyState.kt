/*
 * Parcelable pharmacy state: media folder and integration id, plus URL, auth token and token type
 * defaulting to null.
 */
package app.pharmacy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericPharmacyState(
    val mediaFolder: String,
    val serviceProviderIntegrationId: Long,
    val url: String? = null,
    val authToken: String? = null,
    val tokenType: String? = null
) : Parcelable
