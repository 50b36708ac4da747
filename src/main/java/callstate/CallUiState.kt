package callstate

import app.call.ParticipantState
import callparticipant.ParticipantUiState
import com.twilio.audioswitch.AudioDevice
import videoroom.VideoRoom

/**
 * State of the call screen. The primary participant is the local one, the secondary the person
 * called. videoMissing is true while the local camera is off.
 */
data class CallUiState(
    val room: VideoRoom,
    val participant: ParticipantUiState,
    val primaryParticipant: ParticipantState = participant.participant,
    val secondaryParticipant: ParticipantState? = null,
    val audioDevice: AudioDevice? = null,
    val videoMissing: Boolean = false,
    val audioMuted: Boolean = false,
    val connecting: Boolean = false,
    val reconnecting: Boolean = false,
    val hasError: Boolean = false,
    val hasAudioTrack: Boolean = true,
    val hasVideoTrack: Boolean = true,
    val isFrontCamera: Boolean = true,
) {
    val isMuted: Boolean get() = audioMuted
}
