package app.util

import android.content.Context

/**
 * Answers whether the device has a usable network right now (Wi-Fi, cellular, Ethernet or
 * Bluetooth), as NetworkInfo sees it.
 */
class ConnectivityMonitor(private val context: Context) {

    fun isOnline(): Boolean = NetworkInfo.hasActiveTransport(context)
}
