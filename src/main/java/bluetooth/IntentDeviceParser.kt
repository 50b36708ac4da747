package bluetooth

import android.content.Intent

/**
 * Reads the Bluetooth device that a system broadcast intent carries.
 */
interface IntentDeviceParser {
    fun parseDevice(intent: Intent): BluetoothDeviceInfo?
}
