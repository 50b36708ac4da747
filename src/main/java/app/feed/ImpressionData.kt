/*
 * Mutable per-item state: whether it is visible, whether its event was sent, and an optional
 * pending timer task.
 */
package app.feed

import java.util.TimerTask

data class ImpressionData(
    var visible: Boolean,
    var eventSent: Boolean,
    var timer: TimerTask? = null
)
