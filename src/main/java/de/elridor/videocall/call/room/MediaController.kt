package de.elridor.videocall.call.room

import android.content.Context
import com.twilio.video.Camera2Capturer
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.Participant

/**
 * Owns the local microphone and camera tracks of a call: creates them, publishes them once the
 * local participant exists, mutes the camera while paused and releases both at the end.
 */
class MediaController(
    private val context: Context,
    private val roomManager: CallRoomManager
) {
    private var localParticipant: LocalParticipant? = null
    private var audioTrack: LocalAudioTrack? = null
    private var videoTrack: LocalVideoTrack? = null
    private var videoOn = true
    private val participantMap = mutableMapOf<String, Participant>()

    fun setLocalParticipant(participant: LocalParticipant?) {
        localParticipant?.let { participantMap.remove(it.sid) }
        localParticipant = participant
        participant?.let {
            participantMap[it.sid] = it
            publishTracks(it)
        }
    }

    fun getParticipantMap(): Map<String, Participant> = participantMap

    /**
     * Tells the screen which camera track the local participant shows.
     */
    fun updateParticipants() {
        localParticipant?.let {
            roomManager.emit(RoomEvent.ParticipantEvent.VideoTrackAdded(it.sid, videoTrack))
        }
    }

    fun startMedia() {
        if (audioTrack == null) audioTrack = roomManager.videoClient.createAudioTrack()
        if (videoTrack == null) videoTrack = roomManager.videoClient.createVideoTrack()
        localParticipant?.let { publishTracks(it) }
        // Back from pauseMedia: the camera films again if the user left it on.
        resumeMedia()
    }

    fun stopMedia() {
        audioTrack?.let {
            localParticipant?.unpublishTrack(it)
            it.release()
        }
        videoTrack?.let {
            localParticipant?.unpublishTrack(it)
            it.release()
        }
        audioTrack = null
        videoTrack = null
    }

    fun pauseMedia() {
        videoTrack?.enable(false)
    }

    fun resumeMedia() {
        videoTrack?.enable(videoOn)
    }

    fun toggleVideo() {
        videoTrack?.let {
            it.enable(!it.isEnabled)
            videoOn = it.isEnabled
        }
        publishTrackStatus()
    }

    fun toggleAudio() {
        audioTrack?.let { it.enable(!it.isEnabled) }
        publishTrackStatus()
    }

    /**
     * Tells the screen whether the camera is on and the microphone muted.
     */
    private fun publishTrackStatus() {
        roomManager.emit(
            RoomEvent.RoomStatusEvent.TrackStatus(
                track = videoTrack?.takeIf { it.isEnabled },
                audioMuted = audioTrack?.isEnabled?.not()
            )
        )
    }

    /**
     * Moves to the next camera; null when there is no camera track.
     */
    fun switchCamera(): Unit? {
        val capturer = videoTrack?.videoCapturer as? Camera2Capturer ?: return null
        val cameraIds = roomManager.videoClient.cameraIds()
        if (cameraIds.size < 2) return Unit
        val next = cameraIds[(cameraIds.indexOf(capturer.cameraId) + 1) % cameraIds.size]
        return capturer.switchCamera(next)
    }

    private fun publishTracks(participant: LocalParticipant) {
        audioTrack?.let { participant.publishTrack(it) }
        videoTrack?.let { participant.publishTrack(it) }
    }
}
