package app.call

import com.twilio.video.NetworkQualityLevel

/**
 * What the call screen shows for one participant, held by [ParticipantViewStateHolder].
 */
data class ParticipantState(
    val sid: String? = null,
    val visible: Boolean = false,
    val videoTrack: VideoTrackState? = null,
    val screenTrack: VideoTrackState? = null,
    val audioEnabled: Boolean = true,
    val networkQualityLevel: NetworkQualityLevel = NetworkQualityLevel.NETWORK_QUALITY_LEVEL_UNKNOWN,
)
