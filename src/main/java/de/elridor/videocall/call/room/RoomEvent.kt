package de.elridor.videocall.call.room

import app.call.ParticipantStats
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.Participant
import com.twilio.video.Room
import com.twilio.video.VideoTrack

/**
 * What [CallRoomManager] reports about its room.
 */
sealed class RoomEvent {

    /** Events the call screen takes no action on. */
    sealed class Idle : RoomEvent()
    object RecordingStarted : Idle()
    object RecordingStopped : Idle()
    data class DominantSpeakerChanged(val sid: String?) : Idle()

    /** The screen redraws from the participant states it holds. */
    sealed class Refresh : RoomEvent()
    data class StatsReported(val stats: ParticipantStats) : Refresh()

    sealed class ParticipantsAdded : RoomEvent() {
        abstract val participants: List<Participant>
    }

    /** The local participant first, then the remote ones already in the room. */
    data class ParticipantsConnected(
        override val participants: List<Participant>,
        val room: Room,
        val roomName: String
    ) : ParticipantsAdded()

    /** The room is gone or could not be had: the call ends. */
    sealed class StateChanged : RoomEvent()
    object ConnectFailed : StateChanged()

    /** The room refused the connection because it is full. */
    object ConnectFailedSpecific : StateChanged()
    object Disconnected : StateChanged()

    /** The connection and the local tracks, as the screen shows them. */
    sealed class RoomStatusEvent : RoomEvent() {
        /** The local camera track (null while it is off) and whether the microphone is muted. */
        data class TrackStatus(val track: VideoTrack?, val audioMuted: Boolean?) : RoomStatusEvent()
        object Connecting : RoomStatusEvent()
        object Cleared : RoomStatusEvent()
        object Reconnecting : RoomStatusEvent()
        object Reset : RoomStatusEvent()
        object Error : RoomStatusEvent()
        object ErrorCleared : RoomStatusEvent()
    }

    companion object {
        val Connecting: RoomEvent get() = RoomStatusEvent.Connecting
    }

    sealed class ParticipantEvent : RoomEvent() {
        data class ParticipantConnected(val participant: Participant) : ParticipantEvent()
        data class ParticipantDisconnected(val sid: String) : ParticipantEvent()
        data class VideoTrackAdded(val sid: String, val track: VideoTrack?) : ParticipantEvent()
        data class VideoTrackUpdated(val sid: String, val track: VideoTrack, val enabled: Boolean) : ParticipantEvent()
        data class ScreenTrackChanged(val sid: String, val track: VideoTrack?) : ParticipantEvent()
        data class AudioEnabledChanged(val sid: String, val enabled: Boolean) : ParticipantEvent()
        data class NetworkQualityChanged(val sid: String, val level: NetworkQualityLevel) : ParticipantEvent()
    }
}
