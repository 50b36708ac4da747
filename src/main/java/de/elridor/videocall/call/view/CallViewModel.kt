/*
 * Drives the video call screen through an Orbit container of CallUiState, seeded with the room and
 * the primary participant's state, and posts Finish as a side effect to close the screen. Events
 * from roomManager.events are collected in viewModelScope and routed by processRoomEvent. Room
 * status events change flags in the UI state. Participant events update participantManager and
 * then call refreshUiState, which copies the manager's primary and secondary states into the UI
 * state. Public methods pass user actions to roomManager or audioSwitch, or report call actions to
 * videoCallRepository on IO in GlobalScope.
 */
package de.elridor.videocall.call.view

import androidx.lifecycle.viewModelScope
import app.resources.BaseViewModel
import callparticipant.AudioStatus
import callparticipant.ParticipantUiState
import app.call.ParticipantViewStateHolder
import app.call.VideoTrackState
import callparticipant.participantStateOf
import callstate.CallUiState
import com.twilio.video.Participant
import de.elridor.networking.models.videocall.RegisterVideoCallAction
import de.elridor.videocall.call.room.CallRoomManager
import de.elridor.videocall.call.room.RoomEvent
import de.elridor.videocall.call.room.RoomEvent.ParticipantEvent
import de.elridor.videocall.call.room.RoomEvent.RoomStatusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.api2.VideoCallRegistrationRepository
import videoroom.VideoRoom
import com.twilio.audioswitch.AudioSwitch
import de.elridor.videocall.call.view.VideoCallSideEffect as RegistrationEffect

/**
 * View model for the video call screen.
 *
 * Models:
 * - Primary participant
 * - Secondary participant
 */
class CallViewModel(
    private val videoCallRepository: VideoCallRegistrationRepository,
    private val roomManager: CallRoomManager,
    private val audioSwitch: AudioSwitch,
    private val participantManager: ParticipantViewStateHolder,
    private val videoRoom: VideoRoom,
) : BaseViewModel(), ContainerHost<CallUiState, RegistrationEffect> {

    /**
     * Set once in init so that onCleared can stop collecting room events.
     */
    private var roomEventJob: Job? = null

    /**
     * The participant field reads the primary state only once, here; later primary changes reach
     * the UI through primaryParticipant in refreshUiState.
     */
    override val container: Container<CallUiState, RegistrationEffect> = container(
        CallUiState(
            room = videoRoom,
            participant = ParticipantUiState(
                participant = participantManager.getPrimaryState()
            )
        )
    )

    init {
        observeRoomEvents()
        // Only the answering side reports ANSWERED. GlobalScope keeps the report independent of
        // this view model's lifetime, and the caller reports nothing at this point.
        if (!videoRoom.isCaller) {
            GlobalScope.launch(Dispatchers.IO) {
                videoCallRepository.registerAction(videoRoom, RegisterVideoCallAction.ANSWERED)
            }
        }
    }

    private fun observeRoomEvents() {
        val roomEvents = roomManager.events
        // Collection runs until onCleared cancels roomEventJob, and each event starts its own
        // intent through processRoomEvent.
        roomEventJob = viewModelScope.launch {
            roomEvents.collect { event -> processRoomEvent(event) }
        }
    }

    /**
     * Only posts Finish so the screen closes. Both leaveRoom and a StateChanged event reach it.
     */
    private fun observeRoomState(): Job = intent {
        postSideEffect(RegistrationEffect.Finish)
    }

    /**
     * Reads both states from participantManager when the reduce runs, so each caller updates the
     * manager first and calls this afterwards.
     */
    private fun refreshUiState(): Job = intent {
        reduce {
            state.copy(
                primaryParticipant = participantManager.getPrimaryState(),
                secondaryParticipant = participantManager.getSecondaryState()
            )
        }
    }

    fun startParticipantTracking(): Job = intent {
        // The listener ignores the device list and reduces only the selected device into state.
        // audioDevice stays null until this fires, and endCall and leaveRoom use that null to
        // choose INTERRUPTED.
        audioSwitch.start { _, device ->
            viewModelScope.launch {
                reduce {
                    state.copy(audioDevice = device)
                }
            }
        }
        roomManager.startMedia()
    }

    fun startRoom() {
        // Only pauses media on roomManager and starts nothing.
        roomManager.pauseMedia()
    }

    fun resumeRoomAudio(): Job = intent {
        // Its only effect is roomManager.switchCamera.
        roomManager.switchCamera()
    }

    fun stopRoom() {
        roomManager.stop()
    }

    override fun onCleared() {
        // Stops audio routing, then cancels event collection so no further intents start, then
        // releases the room manager.
        super.onCleared()
        audioSwitch.stop()
        roomEventJob?.cancel()
        roomManager.release()
    }

    fun setAudioEnabled(enabled: Boolean): Job = intent {
        when {
            // true activates AudioSwitch; false deactivates it.
            enabled -> audioSwitch.activate()
            else -> audioSwitch.deactivate()
        }
    }

    fun toggleMute(): Job = intent {
        roomManager.mediaController.toggleAudio()
    }

    fun endCall(): Job {
        // Runs in GlobalScope so the report outlives the screen (an intent would be cancelled with
        // the screen's view model before it ran). A caller with no audio device in state reports
        // INTERRUPTED; every other case reports ENDED.
        val state = container.stateFlow.value
        // Uses the state snapshot taken before launch. A caller whose audio device was never set
        // reports INTERRUPTED.
        return GlobalScope.launch(Dispatchers.IO) {
            val action = when {
                state.audioDevice == null && videoRoom.isCaller -> RegisterVideoCallAction.INTERRUPTED
                else -> RegisterVideoCallAction.ENDED
            }
            videoCallRepository.registerAction(videoRoom, action)
        }
    }

    fun disconnectRoom(): Job = intent {
        // Disconnects through roomManager, unlike leaveRoom, which calls release.
        roomManager.disconnect()
    }

    private fun addParticipants(participants: List<Participant>): Job = intent {
        // Index 0 supplies only the stored participant sid. Each later entry overwrites the
        // secondary state, so with three participants, entry 2's state is the one kept.
        participants.forEachIndexed { index, participant ->
            if (index == 0) {
                participantManager.setParticipantSid(participant.sid)
            } else {
                val remoteState = participant.participantStateOf()
                participantManager.setSecondaryState(remoteState)
            }
        }
        refreshUiState()
    }

    fun joinRoom(): Job = intent {
        // Joins the room held by this view model, without a report.
        roomManager.join(videoRoom)
    }

    fun leaveRoom(): Job = intent {
        // Reports with the same rule as endCall but reads state inside the intent. The launch is
        // not awaited, so release and Finish go ahead at once.
        GlobalScope.launch(Dispatchers.IO) {
            val action = when {
                state.audioDevice == null && videoRoom.isCaller -> RegisterVideoCallAction.INTERRUPTED
                else -> RegisterVideoCallAction.ENDED
            }
            videoCallRepository.registerAction(videoRoom, action)
        }
        roomManager.release()
        observeRoomState()
    }

    private fun onParticipantConnected(participant: Participant) {
        // Overwrites any secondary state already held, so the newest connected participant is the
        // one shown.
        val remoteState = participant.participantStateOf()
        participantManager.setSecondaryState(remoteState)
        refreshUiState()
    }

    private fun applyRoomStatus(status: RoomStatusEvent): Job = intent {
        when (status) {
            is RoomStatusEvent.TrackStatus -> {
                reduce {
                    state.copy(
                        videoMissing = status.track == null,
                        audioMuted = status.audioMuted ?: false
                    )
                }
                participantManager.setPrimaryVideoTrack(status.track?.let(::VideoTrackState))
                refreshUiState()
            }

            // Each remaining case sets one flag. Cleared and Connecting set connecting,
            // Reconnecting and Reset set reconnecting, and Error and ErrorCleared set hasError.
            RoomStatusEvent.Cleared -> reduce { state.copy(connecting = false) }
            RoomStatusEvent.Connecting -> reduce { state.copy(connecting = true) }
            RoomStatusEvent.Reconnecting -> reduce { state.copy(reconnecting = true) }
            RoomStatusEvent.Reset -> reduce { state.copy(reconnecting = false) }
            RoomStatusEvent.Error -> reduce { state.copy(hasError = true) }
            RoomStatusEvent.ErrorCleared -> reduce { state.copy(hasError = false) }
        }
    }

    private fun handleRoomEvent(event: ParticipantEvent) {
        // Each branch updates participantManager by participant sid and then refreshes.
        // ParticipantConnected refreshes inside onParticipantConnected.
        when (event) {
            is ParticipantEvent.ParticipantConnected -> onParticipantConnected(event.participant)

            is ParticipantEvent.VideoTrackAdded -> {
                // A missing track is stored as null rather than as a VideoTrackState.
                participantManager.setParticipantVideoTrack(event.sid, event.track?.let(::VideoTrackState))
                refreshUiState()
            }

            is ParticipantEvent.VideoTrackUpdated -> {
                // Unlike VideoTrackAdded, this branch builds the state from both the track and its
                // enabled flag.
                participantManager.setParticipantVideoTrack(
                    sid = event.sid,
                    videoTrack = VideoTrackState(event.track, event.enabled)
                )
                refreshUiState()
            }

            is ParticipantEvent.ScreenTrackChanged -> {
                participantManager.setParticipantScreenTrack(event.sid, event.track?.let(::VideoTrackState))
                refreshUiState()
            }

            is ParticipantEvent.AudioEnabledChanged -> {
                participantManager.setParticipantAudioEnabled(event.sid, event.enabled)
                refreshUiState()
            }

            is ParticipantEvent.NetworkQualityChanged -> {
                participantManager.setNetworkQualityLevel(event.sid, event.level)
                refreshUiState()
            }

            is ParticipantEvent.ParticipantDisconnected -> {
                // Removes the secondary state for this sid, and the refresh then shows the UI
                // without it.
                participantManager.clearSecondaryState(event.sid)
                refreshUiState()
            }
        }
    }

    private fun processRoomEvent(event: RoomEvent): Job = intent {
        // Idle does nothing. ParticipantsAdded marks the local audio On before adding
        // participants, and StateChanged marks it Off and posts Finish.
        when (event) {
            is RoomEvent.Idle -> Unit

            is RoomEvent.ParticipantsAdded -> {
                reduce {
                    state.copy(
                        participant = state.participant.copy(audioStatus = AudioStatus.On)
                    )
                }
                addParticipants(event.participants)
            }

            is RoomEvent.StateChanged -> {
                reduce {
                    state.copy(
                        participant = state.participant.copy(audioStatus = AudioStatus.Off)
                    )
                }
                observeRoomState()
            }

            is RoomStatusEvent -> applyRoomStatus(event)
            is ParticipantEvent -> handleRoomEvent(event)
            is RoomEvent.Refresh -> refreshUiState()
        }
    }
}
