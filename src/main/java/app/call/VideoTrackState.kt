package app.call

import com.twilio.video.VideoTrack

/**
 * A participant's video or screen track and whether it is currently switched on.
 */
data class VideoTrackState(
    val videoTrack: VideoTrack,
    val enabled: Boolean = true,
)
