/*
 * Connects to a Twilio video room and reports what happens in it as a stream of RoomEvent values.
 * join stores the VideoRoom and starts the connect on the coroutine scope, and the Room.Listener
 * callbacks then turn connects, disconnects, participant changes, recording and speaker changes
 * into events on the events flow. MediaController handles the local camera and microphone, and the
 * Room reference is kept only once the connection succeeds. Callers get success or failure only
 * through the events they collect.
 */
package de.elridor.videocall.call.room

import android.content.Context
import app.call.LocalVideoCallFactory
import app.call.ParticipantStats
import app.call.RoomSession
import com.twilio.video.Participant
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.StatsReport
import com.twilio.video.TwilioException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import videoroom.VideoRoom

class CallRoomManager(
    private val context: Context,
    val videoClient: LocalVideoCallFactory,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Runs on the room's callbacks and passes each one on as a RoomEvent, keeping the media
     * controller and the RoomSession in step with the connection.
     */
    inner class RoomListener : Room.Listener {
        private fun addParticipants(room: Room) {
            // If the room has no local participant, nothing is emitted. Otherwise the list has the
            // local participant first and then each remote participant, and each of them gets a
            // listener.
            room.localParticipant?.let { localParticipant ->
                mediaController.setLocalParticipant(localParticipant)
                val participants = mutableListOf<Participant>().apply {
                    add(localParticipant)
                    localParticipant.setListener(LocalParticipantListener(this@CallRoomManager))
                    room.remoteParticipants.forEach { remoteParticipant ->
                        remoteParticipant.setListener(RemoteParticipantListener(this@CallRoomManager))
                        add(remoteParticipant)
                    }
                }
                emit(RoomEvent.ParticipantsConnected(participants, room, room.name))
                mediaController.updateParticipants()
            }
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            // 53105: the room has reached its participant limit
            if (twilioException.code == 53105) {
                emit(RoomEvent.ConnectFailedSpecific)
            } else {
                emit(RoomEvent.ConnectFailed)
            }
        }

        /**
         * VideoService.start reads videoRoom, which join sets before connecting. The room is
         * stored last, so publishStats does nothing until this callback has finished.
         */
        override fun onConnected(room: Room) {
            VideoService.start(context = context, room = videoRoom)
            addParticipants(room)
            roomSession = RoomSession(this@CallRoomManager, room).also { it.start() }
            setRoom(room)
        }

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
        }

        override fun onReconnected(room: Room) {
        }

        /**
         * Clears the local participant and stops and drops the session, so a later connect starts
         * a new one.
         */
        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            VideoService.stop(context)
            emit(RoomEvent.Disconnected)
            mediaController.setLocalParticipant(null)
            roomSession?.stop()
            roomSession = null
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            remoteParticipant.setListener(RemoteParticipantListener(this@CallRoomManager))
            emit(RoomEvent.ParticipantEvent.ParticipantConnected(remoteParticipant))
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            emit(RoomEvent.ParticipantEvent.ParticipantDisconnected(remoteParticipant.sid))
        }

        override fun onRecordingStarted(room: Room) {
            emit(RoomEvent.RecordingStarted)
        }

        override fun onRecordingStopped(room: Room) {
            emit(RoomEvent.RecordingStopped)
        }

        override fun onDominantSpeakerChanged(room: Room, remoteParticipant: RemoteParticipant?) {
            emit(RoomEvent.DominantSpeakerChanged(remoteParticipant?.sid))
        }
    }

    private var roomSession: RoomSession? = null
    private var room: Room? = null
    private lateinit var videoRoom: VideoRoom
    private val roomListener = RoomListener()
    /**
     * Shared by the connect call and every emitted event; it uses the IO dispatcher unless the
     * constructor is given another one.
     */
    private var scope = CoroutineScope(coroutineDispatcher)
    /**
     * Has no replay, so a collector only sees events sent after it subscribes.
     */
    private val mutableEvents = MutableSharedFlow<RoomEvent>()
    val events: SharedFlow<RoomEvent> = mutableEvents
    var mediaController = MediaController(context, this)
        private set

    /**
     * Must be called before any connect callback, because onConnected reads the videoRoom it
     * stores here.
     */
    suspend fun join(videoRoom: VideoRoom) {
        this.videoRoom = videoRoom
        emit(RoomEvent.Connecting)
        connectRoom(videoRoom.accessToken, videoRoom.roomName, videoRoom.identity)
    }

    private suspend fun connectRoom(accessToken: String, roomName: String, identity: String) {
        // Returns as soon as the coroutine is launched. Success or failure reaches callers only
        // through emitted events.
        scope.launch {
            try {
                videoClient.connect(accessToken, roomName, identity, roomListener)
            } catch (e: Exception) {
                // Connection errors are reported as a failed connect
                emit(RoomEvent.ConnectFailed)
            }
        }
    }

    fun disconnect() {
        room?.disconnect()
    }

    fun startMedia() {
        mediaController.startMedia()
    }

    fun stopMedia() {
        mediaController.stopMedia()
    }

     /**
      * Sends the event from a new coroutine and returns without waiting for collectors, so it can
      * be called from the Twilio callbacks, which are not suspending.
      */
     fun emit(roomEvent: RoomEvent) {
        scope.launch {
            mutableEvents.emit(roomEvent)
        }
    }

    /**
     * Pairs the stats reports with the current remote participants and the media controller's
     * participant map, and does nothing until setRoom has run.
     */
    fun publishStats(statsReports: List<StatsReport>) {
        room?.let {
            emit(
                RoomEvent.StatsReported(
                    ParticipantStats(
                        it.remoteParticipants,
                        mediaController.getParticipantMap(),
                        statsReports
                    )
                )
            )
        }
    }

    fun setRoom(room: Room) {
        this.room = room
    }

    fun switchCamera(): Unit? = mediaController.switchCamera()

    fun pauseMedia() {
        mediaController.pauseMedia()
    }

    fun resumeMedia() {
        mediaController.resumeMedia()
    }

    /**
     * Switches the local camera off, or back on when it is off.
     */
    fun stop() {
        mediaController.toggleVideo()
    }

    /**
     * Leaves the room and frees the local microphone and camera.
     */
    fun release() {
        // Leaves the room first, then stops the local media.
        disconnect()
        stopMedia()
    }
}
