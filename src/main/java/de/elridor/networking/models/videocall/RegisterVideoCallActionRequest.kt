/*
 * Request body that reports one action on a video call, identified by room name plus the caller
 * and receiver user ids.
 */
package de.elridor.networking.models.videocall

data class RegisterVideoCallActionRequest(
        val roomName: String,
        val callerUserId: Long,
        val receiverUserId: Long,
        val type: RegisterVideoCallAction
)
