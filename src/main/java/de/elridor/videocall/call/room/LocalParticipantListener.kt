/*
 * Listens to the local participant of a call and forwards only one kind of callback. Each network
 * quality change becomes a NetworkQualityChanged event, emitted through the CallRoomManager given
 * at construction and keyed by the local participant's sid. Every publication callback, whether
 * success or failure, is empty, so this class reports nothing about publishing audio, video or
 * data tracks.
 */
package de.elridor.videocall.call.room

import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalAudioTrackPublication
import com.twilio.video.LocalDataTrack
import com.twilio.video.LocalDataTrackPublication
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.LocalVideoTrackPublication
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.TwilioException

/**
 * Passes the local participant's network quality on to the room's events.
 */
class LocalParticipantListener(private val roomManager: CallRoomManager) : LocalParticipant.Listener {

    override fun onNetworkQualityLevelChanged(
        localParticipant: LocalParticipant,
        networkQualityLevel: NetworkQualityLevel
    ) {
        // RemoteParticipantListener emits the same event type, so a consumer tells the local
        // participant from a remote one only by the sid.
        roomManager.emit(
            RoomEvent.ParticipantEvent.NetworkQualityChanged(localParticipant.sid, networkQualityLevel)
        )
    }

    override fun onAudioTrackPublished(
        localParticipant: LocalParticipant,
        localAudioTrackPublication: LocalAudioTrackPublication
    ) {
    }

    /**
     * The exception passed in is not emitted or logged here.
     */
    override fun onAudioTrackPublicationFailed(
        localParticipant: LocalParticipant,
        localAudioTrack: LocalAudioTrack,
        twilioException: TwilioException
    ) {
    }

    override fun onVideoTrackPublished(
        localParticipant: LocalParticipant,
        localVideoTrackPublication: LocalVideoTrackPublication
    ) {
    }

    override fun onVideoTrackPublicationFailed(
        localParticipant: LocalParticipant,
        localVideoTrack: LocalVideoTrack,
        twilioException: TwilioException
    ) {
    }

    override fun onDataTrackPublished(
        localParticipant: LocalParticipant,
        localDataTrackPublication: LocalDataTrackPublication
    ) {
    }

    override fun onDataTrackPublicationFailed(
        localParticipant: LocalParticipant,
        localDataTrack: LocalDataTrack,
        twilioException: TwilioException
    ) {
    }
}
