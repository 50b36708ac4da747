package app.registration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Used to display the contents of a document.
 *
 * @property id The id of the document.
 * @property contentType The type of the document content.
 * @property url The link to download the document.
 */
@Parcelize
data class RegistrationDocument(
    val id: Long,
    val contentType: String,
    val url: String,
) : Parcelable
