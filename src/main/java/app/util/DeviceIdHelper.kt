package app.util

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import app.storage.MmkvHelper
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.UUID

/**
 * The app's device identifiers, one implementation for every caller (request signing, report
 * device info, the pay SDK's device info provider, AppsFlyer user info, ad bid requests).
 * The device id (moved here from AppUtils, which no longer holds it) is an MD5 of the hardware
 * address or ANDROID_ID, kept in MMKV. The guid is a random UUID made on first use and kept in
 * MMKV, so it stays the same for the install.
 *
 * deviceId holds the ID last produced or loaded by getDeviceId. It is volatile so a value written
 * on one thread is seen by readers on other threads.
 */
object DeviceIdHelper {
    @Volatile
    @JvmField
    var deviceId: String? = null

    @JvmStatic
    fun getGuid(context: Context?): String {
        val stored = getCachedString(context, "key_app_guid")
        if (!TextUtils.isEmpty(stored)) {
            return stored!!
        }
        val guid = UUID.randomUUID().toString()
        putCacheValue(context, "key_app_guid", guid)
        return guid
    }

    @JvmStatic
    fun getCachedString(context: Context?, str: String?): String? {
        return if (context != null) {
            try {
                MmkvHelper.decodeString(str)
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        } else ""
    }


    // deviceId 生成策略：缓存 → DeviceIdProvider → ANDROID_ID → Wi-Fi MAC，取 MD5；都无效时用随机 UUID。
    @JvmStatic
    fun getDeviceId(context: Context?): String? {
        // 优先使用成员变量缓存（避免重复读 MMKV 和重复 hash）
        val cached = deviceId
        // Only a 32-char value is reused from memory. Both an MD5 hex string and a dash-free UUID
        // have that length.
        if (cached != null && cached.length == 32) {
            return cached
        }
        // The stored value is adopted only when isBinaryString accepts it.
        val stored = getCachedString(context, "key_app_did")
        if (isBinaryString(stored, false)) {
            deviceId = stored
            return stored
        }
        var str: String? = null
        // An exception at any step, including context!! on a null context, is caught below. str
        // then keeps whatever value it had at that point.
        try {
            // 1) 优先用 DeviceIdProvider 获取 DeviceId
            str = normalizeMacAddress(DeviceIdProvider.getDeviceId())
            // 2) 若失败，回退系统 ANDROID_ID
            if (TextUtils.isEmpty(str)) {
                str = Settings.System.getString(context!!.contentResolver, "android_id")
            }
            // 3) 若二者为空/无效，再尝试 Wi-Fi MAC
            if (TextUtils.isEmpty(str) || "9774d56d682e549c".equals(str, ignoreCase = true) || !isBinaryString(
                    str,
                    false
                )
            ) {
                val mac: String? = try {
                    val wm = context!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    wm.connectionInfo.macAddress
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
                // Android reports 02:00:00:00:00:00 when the real MAC is withheld, and
                // normalizeMacAddress turns that into null.
                str = normalizeMacAddress(mac)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val deviceId2: String? = when {
            !TextUtils.isEmpty(str) && str != null -> {
                try {
                    val md5 = MessageDigest.getInstance("MD5")
                    val bytes = md5.digest(str.toByteArray(Charset.forName("UTF-8")))
                    // 按 Integer.toHexString 逐字节生成两位十六进制
                    val sBuffer = StringBuilder()
                    var b: Int
                    for (offset in bytes.indices) {
                        b = bytes[offset].toInt() and 0xFF
                        if (b < 0x10) sBuffer.append("0")
                        sBuffer.append(Integer.toHexString(b))
                    }
                    sBuffer.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            else -> UUID.randomUUID().toString().replace("-", "")
        }
        // An MD5 failure yields "". Nothing is cached in that case, and "" is returned.
        if (!TextUtils.isEmpty(deviceId2)) {
            deviceId = deviceId2
            if (!TextUtils.isEmpty(deviceId2)) {
                putCacheValue(context, "key_app_did", deviceId2)
            }
        }
        return deviceId2
    }


    // MAC 规范化：过滤无效后替换 ':' 为 'a'
    @JvmStatic
    fun normalizeMacAddress(mac: String?): String? {
        if (TextUtils.isEmpty(mac)) return null
        // The placeholder addresses count as no address. Colons become 'a', so "aa:bb" becomes
        // "aaabb".
        if ("02:00:00:00:00:00" == mac || "00:00:00:00:00:00" == mac) return null
        return mac!!.replace(':', 'a')
    }

    @JvmStatic
    fun isBinaryString(str: String?, chinaRoot: Boolean): Boolean {
        if (TextUtils.isEmpty(str)) return false
        for (i in str!!.indices) {
            val c = str[i]
            if (c == '-') {
                if (!chinaRoot) return false
            } else if (c != '0' && c != '1') return true
        }
        return false
    }

    // 缓存字符串到 MMKV
    @JvmStatic
    fun putCacheValue(context: Context?, key: String?, content: String?) {
        // Does nothing when the context is null or the key is empty.
        if (context == null || TextUtils.isEmpty(key)) return
        try {
            MmkvHelper.getMmkv().encode(key, content)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
