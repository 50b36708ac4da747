package videoroom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A call room to join: its token and name, and the person on the other end. isCallable is true on
 * the side that placed the call.
 */
@Parcelize
data class VideoRoom(
    val jwtCallerToken: String,
    val roomName: String,
    val profileId: Long,
    val profileName: String,
    val profileImageUrl: String?,
    val isCallable: Boolean,
) : Parcelable
