/*
 * Lists the string codes for why an upload failed. The UploadFailedStatus annotation restricts an
 * annotated String to these six values for lint checks, and with source retention it is gone at
 * runtime.
 */
package de.elridor.networking.models

import androidx.annotation.StringDef

object FailedStatus {
	@Retention(AnnotationRetention.SOURCE)
	@StringDef(UNKNOWN, NOT_AUTHORIZED, COMPRESSION_ISSUE, FILE_MISSING_OR_CORRUPTED, NETWORK_CONNECTION_ISSUE, UPLOAD_REQUEST_ISSUE)
	annotation class UploadFailedStatus

	const val UNKNOWN = "UNKNOWN"
	const val NOT_AUTHORIZED = "NOT_AUTHORIZED"
	const val COMPRESSION_ISSUE = "COMPRESSION_ISSUE"
	const val FILE_MISSING_OR_CORRUPTED = "FILE_MISSING_OR_CORRUPTED"
	const val NETWORK_CONNECTION_ISSUE = "NETWORK_CONNECTION_ISSUE"
	const val UPLOAD_REQUEST_ISSUE = "UPLOAD_REQUEST_ISSUE"
}
