/*
 * Request body that names the receiving user by numeric id when creating a video room.
 */
package de.elridor.networking.models.videocall

data class CreateVideoRoomRequest(val receiverUserId: Long)
