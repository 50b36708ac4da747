/*
 * Maps a remote participant's callbacks to RoomEvent.ParticipantEvent values, each emitted through
 * the given CallRoomManager and keyed by that participant's sid. Video subscribe and unsubscribe
 * become VideoTrackAdded or ScreenTrackChanged, carrying the track or null. Video enable and
 * disable become VideoTrackUpdated with the flag, audio enable and disable become
 * AudioEnabledChanged, and network quality changes pass straight through. Publication callbacks,
 * audio subscription callbacks and all data-track callbacks are left empty.
 */
package de.elridor.videocall.call.room

import com.twilio.video.NetworkQualityLevel
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException
import de.elridor.videocall.call.room.RoomEvent.ParticipantEvent

/**
 * Turns a remote participant's track changes into room events. A video track whose name contains
 * "screen" is a shared screen; any other is the camera.
 */
class RemoteParticipantListener(private val roomManager: CallRoomManager) : RemoteParticipant.Listener {

    /**
     * The match is case-insensitive and on a substring, so "Screen-Share" and "myscreen" both
     * count as screens, while "camera" does not.
     */
    private fun isScreen(trackName: String) = trackName.contains("screen", ignoreCase = true)

    override fun onVideoTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        // One subscription emits exactly one event, and the two kinds of video track arrive as
        // different event types under the same sid.
        roomManager.emit(
            if (isScreen(remoteVideoTrack.name)) ParticipantEvent.ScreenTrackChanged(remoteParticipant.sid, remoteVideoTrack)
            else ParticipantEvent.VideoTrackAdded(remoteParticipant.sid, remoteVideoTrack)
        )
    }

    override fun onVideoTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        // A null track marks removal. The event type is chosen from the track name just as on
        // subscribe, so the slot filled then is the one cleared now.
        roomManager.emit(
            if (isScreen(remoteVideoTrack.name)) ParticipantEvent.ScreenTrackChanged(remoteParticipant.sid, null)
            else ParticipantEvent.VideoTrackAdded(remoteParticipant.sid, null)
        )
    }

    override fun onVideoTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        // The publication may not yet hold a subscribed track. In that case nothing is emitted,
        // and this enable is not reported.
        remoteVideoTrackPublication.remoteVideoTrack?.let {
            roomManager.emit(ParticipantEvent.VideoTrackUpdated(remoteParticipant.sid, it, true))
        }
    }

    override fun onVideoTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        // The same null rule applies as on enable. The track itself is still carried, with enabled
        // set to false.
        remoteVideoTrackPublication.remoteVideoTrack?.let {
            roomManager.emit(ParticipantEvent.VideoTrackUpdated(remoteParticipant.sid, it, false))
        }
    }

    override fun onAudioTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        // No track is needed here, so this event is emitted whether or not the publication holds a
        // subscribed audio track.
        roomManager.emit(ParticipantEvent.AudioEnabledChanged(remoteParticipant.sid, true))
    }

    override fun onAudioTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        roomManager.emit(ParticipantEvent.AudioEnabledChanged(remoteParticipant.sid, false))
    }

    override fun onNetworkQualityLevelChanged(
        remoteParticipant: RemoteParticipant,
        networkQualityLevel: NetworkQualityLevel
    ) {
        // This is forwarded on every callback, with no check that the level differs from the last
        // one.
        roomManager.emit(ParticipantEvent.NetworkQualityChanged(remoteParticipant.sid, networkQualityLevel))
    }

    /**
     * Remote audio shows up only through the enabled flag above. Its publish and subscribe
     * callbacks emit nothing.
     */
    override fun onAudioTrackPublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}

    override fun onAudioTrackUnpublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}

    override fun onAudioTrackSubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, track: RemoteAudioTrack) {}

    override fun onAudioTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, e: TwilioException) {}

    override fun onAudioTrackUnsubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, track: RemoteAudioTrack) {}

    /**
     * Publishing video emits nothing, because a video track is reported only once it is
     * subscribed.
     */
    override fun onVideoTrackPublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}

    override fun onVideoTrackUnpublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}

    override fun onVideoTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, e: TwilioException) {}

    /**
     * Data tracks never become room events.
     */
    override fun onDataTrackPublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) {}

    override fun onDataTrackUnpublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) {}

    override fun onDataTrackSubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, track: RemoteDataTrack) {}

    override fun onDataTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteDataTrackPublication, e: TwilioException) {}

    override fun onDataTrackUnsubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, track: RemoteDataTrack) {}
}
