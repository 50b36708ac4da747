/*
 * Wraps an Android BluetoothDevice as BluetoothDeviceInfo. The name and device class are read once
 * at construction. The name falls back to "Bluetooth" when the device reports none, and the class
 * is null when the device reports no BluetoothClass.
 */
package bluetooth

import android.bluetooth.BluetoothDevice

class BluetoothDeviceWrapperImpl(
    private val device: BluetoothDevice,
    override val name: String = device.name ?: "Bluetooth",
    private val deviceClass: Int? = device.bluetoothClass?.deviceClass
) : BluetoothDeviceInfo {

    override fun getDeviceClass(): Int? {
        return deviceClass
    }

    /**
     * Equality uses the captured name and class as well as the device, so two wrappers of one
     * device built with different values are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothDeviceWrapperImpl) return false
        return device == other.device && name == other.name && deviceClass == other.deviceClass
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (deviceClass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BluetoothDeviceWrapperImpl(device=$device, name=$name, deviceClass=$deviceClass)"
    }
}
