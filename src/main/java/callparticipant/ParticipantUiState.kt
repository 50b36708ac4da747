package callparticipant

import app.call.ParticipantState
import app.call.VideoTrackState
import com.twilio.video.Participant

/**
 * On while the local participant is in a connected room, Off before and after.
 */
enum class AudioStatus { On, Off }

/**
 * The local participant as the call screen shows it.
 */
data class ParticipantUiState(
    val participant: ParticipantState,
    val audioStatus: AudioStatus = AudioStatus.Off,
)

/**
 * A visible state for a participant of the room: its first video track and whether its first audio
 * track is on.
 */
fun Participant.participantStateOf(): ParticipantState = ParticipantState(
    sid = sid,
    visible = true,
    videoTrack = videoTracks.firstOrNull()?.videoTrack?.let { VideoTrackState(it, it.isEnabled) },
    audioEnabled = audioTracks.firstOrNull()?.isTrackEnabled ?: false,
    networkQualityLevel = networkQualityLevel,
)
