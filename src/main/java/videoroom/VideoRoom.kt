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
) : Parcelable {
    val name: String get() = roomName

    val id: Long get() = profileId

    val roomId: Long get() = profileId

    val accessToken: String get() = jwtCallerToken

    val identity: String get() = profileName

    val isCaller: Boolean get() = isCallable

    val isHost: Boolean get() = isCallable

    val callerUserId: Long get() = profileId

    val callerName: String get() = profileName

    val callerUserProfileImage: String? get() = profileImageUrl

    val avatarUrl: String? get() = profileImageUrl

    fun displayName() = profileName

    fun photoUrl() = profileImageUrl
}
