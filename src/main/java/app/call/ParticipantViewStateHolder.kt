/*
 * Keeps two participant state snapshots for a call view: a primary one that exists from
 * construction and an optional secondary one. Each setter looks a state up by sid, makes a
 * modified copy and writes it back through storeParticipantState, which replaces whichever slot
 * holds the same sid. Updates for a sid held by neither slot are dropped without notice.
 */
package app.call

import com.twilio.video.NetworkQualityLevel

/**
 * Class responsible to manage the [ParticipantState].
 */
class ParticipantViewStateHolder {
    /**
     * Starts visible and is never null; sid-based lookups reach it only once its sid matches,
     * which setParticipantSid arranges.
     */
    private var primaryViewState = ParticipantState(visible = true)
    private var secondaryState: ParticipantState? = null

    fun setSecondaryState(participantViewState: ParticipantState) {
        secondaryState = participantViewState
    }

    fun getPrimaryState() = primaryViewState

    fun getSecondaryState() = secondaryState

    /**
     * Primary is checked first, so if both slots share a sid only the primary is returned.
     */
    fun findParticipantState(sid: String): ParticipantState? {
        return when {
            primaryViewState?.sid == sid -> {
                primaryViewState
            }
            secondaryState?.sid == sid -> {
                secondaryState
            }
            else -> null
        }
    }

    fun clearSecondaryState(sid: String) {
        secondaryState = null
    }

    fun updateParticipantState(participantViewState: ParticipantState) {
        storeParticipantState(participantViewState)
    }

    fun setParticipantSid(sid: String) {
        primaryViewState?.let {
            primaryViewState = it.copy(sid = sid)
        }
    }

    /**
     * Stores a copy carrying the primary's own sid, so it always replaces the primary slot.
     */
    fun setPrimaryVideoTrack(videoTrack: VideoTrackState?) {
        primaryViewState?.let {
            updateParticipantState(
                it.copy(videoTrack = videoTrack)
            )
        }
    }

    fun setNetworkQualityLevel(sid: String, networkQualityLevel: NetworkQualityLevel) {
        findParticipantState(sid)?.let {
            storeParticipantState(
                it.copy(networkQualityLevel = networkQualityLevel)
            )
        }
    }

    fun setParticipantAudioEnabled(sid: String, audioEnabled: Boolean) {
        findParticipantState(sid)?.let {
            storeParticipantState(
                it.copy(audioEnabled = audioEnabled)
            )
        }
    }

    fun setParticipantScreenTrack(sid: String, screenTrack: VideoTrackState?) {
        findParticipantState(sid)?.let {
            storeParticipantState(
                it.copy(screenTrack = screenTrack)
            )
        }
    }

    fun setParticipantVideoTrack(sid: String, videoTrack: VideoTrackState?) {
        findParticipantState(sid)?.let {
            storeParticipantState(
                it.copy(videoTrack = videoTrack)
            )
        }
    }

    /**
     * A sid that matches neither slot falls through both branches and leaves both slots unchanged.
     */
    fun storeParticipantState(participantViewState: ParticipantState) {
        when {
            primaryViewState?.sid == participantViewState.sid -> {
                primaryViewState = participantViewState
            }
            secondaryState?.sid == participantViewState.sid -> {
                secondaryState = participantViewState
            }
        }
    }
}
