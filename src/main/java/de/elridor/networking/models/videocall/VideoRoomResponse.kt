/*
 * Response that pairs a video room name with a caller token; both are non-null strings.
 */
package de.elridor.networking.models.videocall

data class VideoRoomResponse(
        val jwtCallerToken: String,
        val roomName: String
)
