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
    object Connecting : RoomEvent()
    object ConnectFailed : RoomEvent()

    /** The room refused the connection because it is full. */
    object ConnectFailedSpecific : RoomEvent()
    object Disconnected : RoomEvent()
    object RecordingStarted : RoomEvent()
    object RecordingStopped : RoomEvent()

    /** The local participant first, then the remote ones already in the room. */
    data class ParticipantsConnected(
        val participants: List<Participant>,
        val room: Room,
        val roomName: String
    ) : RoomEvent()

    data class DominantSpeakerChanged(val sid: String?) : RoomEvent()
    data class StatsReported(val stats: ParticipantStats) : RoomEvent()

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
