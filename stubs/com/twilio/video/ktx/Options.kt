// Stand-in for Twilio's Kotlin extensions (video-android-ktx is not served here): builder
// functions over the served com.twilio:video-android builders, as this project calls them.
package com.twilio.video.ktx

import com.twilio.video.BandwidthProfileOptions
import com.twilio.video.ConnectOptions
import com.twilio.video.VideoBandwidthProfileOptions

fun createConnectOptions(accessToken: String, block: ConnectOptions.Builder.() -> Unit): ConnectOptions =
    ConnectOptions.Builder(accessToken).apply(block).build()

fun createBandwidthProfileOptions(block: VideoBandwidthProfileOptions.Builder.() -> Unit): BandwidthProfileOptions =
    BandwidthProfileOptions(VideoBandwidthProfileOptions.Builder().apply(block).build())
