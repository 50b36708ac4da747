package app.call

import com.twilio.video.BandwidthProfileMode
import com.twilio.video.TrackPriority

/**
 * Bandwidth profile names for the call's connect options. A call has two people, one of whom is
 * speaking, so the speaker's video gets the bandwidth first.
 */
object PostUploadHelper {

    fun bandwidthProfileMode(): String = BandwidthProfileMode.COLLABORATION.name

    fun trackPriority(): String = TrackPriority.HIGH.name
}
