/*
 * Lists the four call outcomes that a video call action request can report through its type field.
 */
package de.elridor.networking.models.videocall

enum class RegisterVideoCallAction {
    ANSWERED,
    REJECTED,
    ENDED,
    INTERRUPTED
}
