/*
 * Parcelable upload status for one post, with optional untyped extra data.
 */
package app.feed2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class UploadProgress(val postId : Long, val status: UploadStatus, val data : @RawValue Any? = null) : Parcelable
