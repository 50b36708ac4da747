/*
 * Reads the BluetoothDevice extra from an Intent and wraps it, and returns null when the extra is
 * absent.
 */
package bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Intent

class BluetoothIntentDeviceParser : IntentDeviceParser {
    override fun parseDevice(intent: Intent): BluetoothDeviceInfo? {
        val device = intent.getParcelableExtra<BluetoothDevice>(
            BluetoothDevice.EXTRA_DEVICE
        )
        return device?.let(::BluetoothDeviceWrapperImpl)
    }
}
