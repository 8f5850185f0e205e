package app.util

import java.net.NetworkInterface

/**
 * The device's Wi-Fi hardware address, read from the wlan0 interface, as "aa:bb:cc:dd:ee:ff"
 * (DeviceIdHelper.getDeviceId hashes it); null when there is none or it can't be read.
 */
object DeviceIdProvider {
    @JvmStatic
    fun getDeviceId(): String? {
        return try {
            val nif = NetworkInterface.getByName("wlan0") ?: return null
            val bytes = nif.hardwareAddress ?: return null
            bytes.joinToString(":") { String.format("%02x", it) }
        } catch (e: Throwable) {
            null
        }
    }
}
