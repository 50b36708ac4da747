/*
 * Builds the Twilio Video ConnectOptions used to join a room, plus per-track AudioOptions. String
 * settings are mapped onto the SDK's enums by small parsers that return null for unknown text.
 * Those results feed a bandwidth profile, which is attached to the connect options together with
 * fixed codec, network quality and encoding choices.
 */
package app.call

import com.twilio.video.AudioCodec
import com.twilio.video.AudioOptions
import com.twilio.video.BandwidthProfileMode
import com.twilio.video.ClientTrackSwitchOffControl
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.NetworkQualityConfiguration
import com.twilio.video.NetworkQualityVerbosity
import com.twilio.video.OpusCodec
import com.twilio.video.TrackPriority
import com.twilio.video.TrackSwitchOffMode
import com.twilio.video.VideoCodec
import com.twilio.video.VideoContentPreferencesMode
import com.twilio.video.Vp8Codec
import com.twilio.video.ktx.createBandwidthProfileOptions
import com.twilio.video.ktx.createConnectOptions
import java.util.Locale

/**
 * Contains functions with the logic to build the [ConnectOptions] that are
 * necessary to connect to a room.
 */
class RoomConnectOptionsFactory {
    private fun createAudioCodec(): AudioCodec = OpusCodec()

    /**
     * Matching is exact and case-sensitive: "GRID" maps to GRID, but "grid" or any other text
     * gives null.
     */
    private fun parseBandwidthProfileMode(mode: String): BandwidthProfileMode? {
        return when (mode) {
            BandwidthProfileMode.COLLABORATION.name -> BandwidthProfileMode.COLLABORATION
            BandwidthProfileMode.GRID.name -> BandwidthProfileMode.GRID
            BandwidthProfileMode.PRESENTATION.name -> BandwidthProfileMode.PRESENTATION
            else -> null
        }
    }

    /**
     * Uppercases with Locale.ROOT so matching does not depend on the device locale; "auto" and
     * "Auto" both map to AUTO.
     */
    private fun parseTrackSwitchOffControl(control: String): ClientTrackSwitchOffControl? {
        return when (control.uppercase(Locale.ROOT)) {
            ClientTrackSwitchOffControl.MANUAL.name -> ClientTrackSwitchOffControl.MANUAL
            ClientTrackSwitchOffControl.AUTO.name -> ClientTrackSwitchOffControl.AUTO
            else -> null
        }
    }

    /**
     * Case-sensitive like the mode parser; text outside LOW, STANDARD and HIGH yields null.
     */
    private fun parseTrackPriority(priority: String): TrackPriority? {
        return when (priority) {
            TrackPriority.LOW.name -> TrackPriority.LOW
            TrackPriority.STANDARD.name -> TrackPriority.STANDARD
            TrackPriority.HIGH.name -> TrackPriority.HIGH
            else -> null
        }
    }

    private fun parseTrackSwitchOffMode(mode: String): TrackSwitchOffMode? {
        return when (mode) {
            TrackSwitchOffMode.PREDICTED.name -> TrackSwitchOffMode.PREDICTED
            TrackSwitchOffMode.DETECTED.name -> TrackSwitchOffMode.DETECTED
            TrackSwitchOffMode.DISABLED.name -> TrackSwitchOffMode.DISABLED
            else -> null
        }
    }

    /**
     * Always returns VP8, whatever type string is passed.
     */
    private fun createVideoCodec(type: String): VideoCodec {
        return Vp8Codec()
    }

    private fun parseVideoContentPreferencesMode(mode: String): VideoContentPreferencesMode? {
        return when (mode.uppercase(Locale.ROOT)) {
            VideoContentPreferencesMode.MANUAL.name -> VideoContentPreferencesMode.MANUAL
            VideoContentPreferencesMode.AUTO.name -> VideoContentPreferencesMode.AUTO
            else -> null
        }
    }

    /**
     * WebRTC's own echo canceller, noise suppressor and gain control stay off, so the device's
     * audio processing is used. Video 7 takes these per local audio track (the process-wide
     * voiceengine setters are gone, and audio always goes through Java, not OpenSL ES).
     */
    fun buildAudioOptions(): AudioOptions = AudioOptions.Builder()
        .echoCancellation(false)
        .noiseSuppression(false)
        .autoGainControl(false)
        .build()

    /**
     * Assembles codec, network quality and bandwidth settings first, then passes them into
     * createConnectOptions with the access token and room name.
     */
    suspend fun buildConnectOptions(
        accessToken: String,
        encodedAccessToken: String,
        roomName: String
    ): ConnectOptions {

        val videoCodecName = "pref_video_codecs"
        val videoCodec: VideoCodec = createVideoCodec(videoCodecName)

        val audioCodec = createAudioCodec()

        // Minimal verbosity is requested for both the local and the remote network quality
        // reports.
        val networkQualityConfiguration = NetworkQualityConfiguration(
            NetworkQualityVerbosity.NETWORK_QUALITY_VERBOSITY_MINIMAL,
            NetworkQualityVerbosity.NETWORK_QUALITY_VERBOSITY_MINIMAL
        )

        // Mode and dominant speaker priority come from PostUploadHelper strings; any value the
        // parsers don't recognise becomes null and is handed to the builder as null.
        val mode = parseBandwidthProfileMode(PostUploadHelper.bandwidthProfileMode())
        val dominantSpeakerPriority = parseTrackPriority(PostUploadHelper.trackPriority())

        // Worked case: "Server Default" matches no mode name here, and after uppercasing to
        // "SERVER DEFAULT" matches no control or content preference name either, so all three
        // values are null.
        val trackSwitchOffMode = parseTrackSwitchOffMode("Server Default")

        val trackSwitchOffControl = parseTrackSwitchOffControl("Server Default")
        val videoContentPreferencesMode = parseVideoContentPreferencesMode("Server Default")
        val bandwidthProfile = createBandwidthProfileOptions {
            mode(mode)

            maxSubscriptionBitrate(2400L)

            dominantSpeakerPriority(dominantSpeakerPriority)

            trackSwitchOffMode(trackSwitchOffMode)

            // Control and content preferences are applied only when non-null, unlike mode,
            // priority and switch-off mode, which are passed even when null.
            trackSwitchOffControl?.let { clientTrackSwitchOffControl(it) }
            videoContentPreferencesMode?.let { videoContentPreferencesMode(it) }
        }

        return createConnectOptions(accessToken) {
            enableInsights(true)
            roomName(roomName)
            enableAutomaticSubscription(true)
            enableDominantSpeaker(true)
            enableNetworkQuality(true)
            networkQualityConfiguration(networkQualityConfiguration)
            bandwidthProfile(bandwidthProfile)
            // The arguments are the maximum audio bitrate, then the maximum video bitrate.
            encodingParameters(EncodingParameters(16, 0))
            // Single-item preference lists, so VP8 and Opus are the only codecs listed as
            // preferred.
            preferVideoCodecs(listOf(videoCodec))
            preferAudioCodecs(listOf(audioCodec))
        }

    }
}
