package bluetooth

/**
 * A Bluetooth device as the audio routing sees it: a display name and the device class from the
 * device's Bluetooth class, if it reported one.
 */
interface BluetoothDeviceInfo {
    val name: String

    fun getDeviceClass(): Int?
}
