/*
 * Side effects the call screen reacts to; Finish closes the hosting activity.
 */
package de.elridor.videocall.call.view

sealed class VideoCallSideEffect {
    object Finish : VideoCallSideEffect()
}
