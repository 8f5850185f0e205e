/*
 * Groups unrelated static helpers in one object: UTF-8 byte decoding into UTF-16 chars, hex and
 * duration formatting, bounds checks, touch hit-testing with a minimum target size, typed get/put
 * wrappers over the default MMKV instance, and per-day ad load and show counters kept in
 * PrefsStore. The ad counter methods share state through keys from the key builders, each joining
 * an adn, an Int type and a Long id. recordLoadSuccess and recordShow both reset the day's
 * counters before incrementing their own. Every MMKV wrapper catches exceptions and prints them,
 * so storage failures never reach callers; the getters return a fallback value instead.
 */
package app.kotlin.internal

import ad.config.AdConfigManager
import prefs.PrefsStore
import android.content.Context
import android.content.res.Resources
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import app.coroutines.BoolBox
import app.coroutines.FailureWrapper
import app.coroutines.internal.SymbolConstant
import app.net.ApiHosts
import app.share.ShareHelper
import app.storage.MmkvHelper
import app.tasks.LogContext
import app.tasks.LogEvent
import app.tasks.Logging
import app.util.DeviceIdProvider
import com.android.billingclient.api.i_2
import com.google.android.gms.internal.ads.zzgsp
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzff
import com.google.android.gms.internal.play_billing.zzfj
import com.jalvator.ads.ad.data.ConsumptionConfig
import com.jalvator.ads.ad.data.ControllerData
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.tencent.mmkv.MMKV
import reporting.AdEventReporter
import java.io.IOException
import java.io.PrintWriter
import java.io.Reader
import java.io.StringWriter
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

object AppUtils {

    /**
     * Named marker objects, created once when AppUtils is initialised; callers share these single
     * instances rather than building new ones.
     */
    @JvmField val COMPLETING_ALREADY: SymbolConstant = SymbolConstant("COMPLETING_ALREADY")
    @JvmField val COMPLETING_WAITING_CHILDREN: SymbolConstant = SymbolConstant("COMPLETING_WAITING_CHILDREN")
    @JvmField val COMPLETING_RETRY: SymbolConstant = SymbolConstant("COMPLETING_RETRY")
    @JvmField val TOO_LATE_TO_CANCEL: SymbolConstant = SymbolConstant("TOO_LATE_TO_CANCEL")
    @JvmField val SEALED: SymbolConstant = SymbolConstant("SEALED")
    /**
     * Boxed false and true values, each held as a shared single instance.
     */
    @JvmField val FALSE_MARKER: BoolBox = BoolBox(false)
    @JvmField val TRUE_MARKER: BoolBox = BoolBox(true)

    @JvmStatic
    fun byteToHex(b: Byte): String {
        val hexDigs: CharArray = MmkvHelper.hexDigits
        val result = CharArray(2)
        // The high nibble is shifted down and masked with 0xf so negative bytes still index 0..15;
        // for b = -1 both digits come from index 15 of MmkvHelper.hexDigits.
        result[0] = hexDigs[b.toInt() shr 4 and 0xf]
        result[1] = hexDigs[b.toInt() and 0xf]
        return String(result)
    }

    // dp 转 px
    @JvmStatic
    fun dpToPx(dp: Number): Float {
        // Uses the system display metrics rather than an app Context; at a density of 2.0, 8 dp
        // gives 16f.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

    @JvmStatic
    fun isNotContinuationByte(i: Byte): Boolean {
        // Signed bytes -128..-65 (0x80..0xBF) are UTF-8 continuation bytes, so anything above -65
        // is not one.
        return i > -65
    }

    @JvmStatic
    @Throws(zzgsp::class)
    fun decodeUtf8TwoBytes(b: Byte, b1: Byte, cArr: CharArray?, i: Int) {
        // -62 is 0xC2, the smallest lead byte allowed for a two-byte sequence, since 0xC0 and 0xC1
        // would give overlong forms. Example: 0xC3 0xA9 gives (0x03 shl 6) or 0x29 = U+00E9.
        if (b >= -62 && !isNotContinuationByte(b1)) {
            cArr!![i] = ((b.toInt() and 0x1f) shl 6 or (b1.toInt() and 0x3f)).toChar()
        } else {
            throw zzgsp.d()
        }
    }

    @JvmStatic
    @Throws(zzgsp::class)
    fun decodeUtf8ThreeBytes(b: Byte, b1: Byte, b2: Byte, cArr: CharArray?, i: Int) {
        // Rejects a missing continuation byte, an overlong form (lead 0xE0, -32, with a second
        // byte below 0xA0, -96) and UTF-16 surrogate code points (lead 0xED, -19, with a second
        // byte of 0xA0 or more).
        if (isNotContinuationByte(b1) || (b.toInt() == -32 && b1 < -96) || ((b.toInt() == -19 && b1 >= -96) || isNotContinuationByte(b2))) {
            throw zzgsp.d()
        } else {
            // Example: 0xE2 0x82 0xAC gives (0x2 shl 12) or (0x02 shl 6) or 0x2C = U+20AC.
            cArr!![i] = ((b.toInt() and 0xf) shl 12 or ((b1.toInt() and 0x3f) shl 6) or (b2.toInt() and 0x3f)).toChar()
        }
    }

    @JvmStatic
    @Throws(zzgsp::class)
    fun decodeUtf8FourBytes(b: Byte, b1: Byte, b2: Byte, b3: Byte, cArr: CharArray?, i: Int) {
        // The shift test is zero only when the lead and second byte give a code point from 0x10000
        // to 0x10FFFF: lead 0xF0 with a second byte below 0x90 makes it -1, and lead 0xF4 with a
        // second byte of 0x90 or more makes it 1.
        if (isNotContinuationByte(b1) || (b.toInt() shl 28) + (b1 + 112) shr 30 != 0 || isNotContinuationByte(b2) || isNotContinuationByte(b3)) {
            throw zzgsp.d()
        } else {
            val codePoint = (b.toInt() and 7) shl 18 or ((b1.toInt() and 63) shl 12) or ((b2.toInt() and 63) shl 6) or (b3.toInt() and 63)
            // Code points above 0xFFFF become a surrogate pair, so cArr must have room at i and i
            // + 1. Example: 0xF0 0x9F 0x98 0x80 is U+1F600; 0x1F600 ushr 10 = 125, plus 55232
            // gives 0xD83D, and 0x1F600 and 1023 = 512, plus 56320 gives 0xDE00.
            cArr!![i] = ((codePoint ushr 10) + 55232).toChar()
            cArr[i + 1] = ((codePoint and 1023) + 56320).toChar()
        }
    }

    @JvmStatic
    fun rangeEquals(bArr: ByteArray, i: Int, bArr2: ByteArray, i2: Int, i3: Int): Boolean {
        var i4 = 0
        // Compares i3 bytes from offset i in bArr and offset i2 in bArr2. A length of zero returns
        // true. A range past either array's end throws ArrayIndexOutOfBoundsException at the first
        // bad index, unless a mismatch returns false before that.
        while (i4 < i3) {
            if (bArr[i4 + i] != bArr2[i4 + i2]) {
                return false
            }
            i4++
        }
        return true
    }

    /**
     * Writes go straight to the default MMKV instance; any exception is printed and swallowed, so
     * a failed write is invisible to the caller.
     */
    fun putLong(to: String?, value: Long) {
        try {
            MMKV.defaultMMKV().encode(to, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putDouble(to: String?, value: Double) {
        try {
            MMKV.defaultMMKV().encode(to, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putFloat(to: String?, value: Float) {
        try {
            MMKV.defaultMMKV().encode(to, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun logMessage(event: LogEvent, context: LogContext, str: String?) {
        // The %-22s format left-aligns str in a 22-character column so messages line up; a longer
        // str is not truncated, and null prints as "null".
        Logging.logger.fine(context.tag + " " + String.format("%-22s", str) + ": " + event.message)
    }

    @JvmStatic
    fun cancelConsumer(consumer: ReceiveChannel<*>, cause: Throwable?) {
        // A null cause cancels without one, and an existing CancellationException is passed
        // through. Any other failure is wrapped in a new CancellationException with the failure as
        // its cause, since cancel only takes that type.
        consumer.cancel(if (cause == null) null else {
            (cause as? CancellationException)
                ?: CancellationException("Channel was consumed, consumer had failed").apply {
                    initCause(cause)
                }
        })
    }

    @JvmStatic
    fun checkBounds(j: Long, j2: Long, j3: Long) {
        // Or-ing the offset and count catches a negative value in either with one sign test, and
        // comparing j - j2 with j3 avoids the overflow that j2 + j3 could hit. Example: size 10,
        // offset 4, count 7 throws because 10 - 4 = 6 < 7.
        if ((j2 or j3) < 0 || j2 > j || j - j2 < j3) {
            throw ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3)
        }
    }

    @JvmStatic
    fun unwrapFailure(obj: Any?): Any? {
        // A FailureWrapper yields its cause, or the wrapper itself when the cause is null; any
        // other value passes through unchanged.
        return if (obj is FailureWrapper) obj.cause ?: obj else obj
    }

    @JvmStatic
    fun Throwable.addSuppressedException(exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress itself,
        // so the identity check skips that case.
        if (this !== exception) this.addSuppressed(exception)
    }

    @JvmStatic
    fun formatDuration(j: Long): String {
        val j2: Long
        val j3: Long
        val sb: StringBuilder
        // The input is in nanoseconds, and each branch rounds half away from zero to the unit
        // shown. The 999500 and 999500000 limits move values that would round to 1000 into the
        // next unit, so 999,600 ns prints "1 ms" rather than "1000 µs". Example: 1,234,567 ns
        // gives (1234567 + 500000) / 1000000 = 1 ms.
        var str = when {
            j <= -999500000 -> {
                j3 = (j - 500000000) / 1000000000
                sb = StringBuilder()
                sb.append(j3)
                sb.append(" s ")
                sb.toString()
            }
            j <= -999500 -> {
                j2 = (j - 500000) / 1000000
                sb = StringBuilder()
                sb.append(j2)
                sb.append(" ms")
                sb.toString()
            }
            // Zero lands here: (0 - 500) / 1000 is 0 because Long division truncates toward zero,
            // giving "0 µs".
            j <= 0 -> {
                j2 = (j - 500) / 1000
                sb = StringBuilder()
                sb.append(j2)
                sb.append(" µs")
                sb.toString()
            }
            j < 999500 -> {
                j2 = (j + 500) / 1000
                sb = StringBuilder()
                sb.append(j2)
                sb.append(" µs")
                sb.toString()
            }
            j < 999500000 -> {
                j2 = (j + 500000) / 1000000
                sb = StringBuilder()
                sb.append(j2)
                sb.append(" ms")
                sb.toString()
            }
            else -> {
                j3 = (j + 500000000) / 1000000000
                sb = StringBuilder()
                sb.append(j3)
                sb.append(" s ")
                sb.toString()
            }
        }
        // Pads on the left to at least six characters, so "1 ms" becomes "  1 ms"; the seconds
        // unit carries a trailing space.
        val format = String.format("%6s", str)
        return format
    }

    fun putInt(to: String, value: Int) {
        try {
            MMKV.defaultMMKV().encode(to, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null value deletes the key instead of storing JSON null; otherwise the value is saved as a
     * Gson JSON string through putString.
     */
    fun putObject(k: String, v: Any?) {
        try {
            val mmkv = MMKV.defaultMMKV()
            if (v == null) {
                mmkv.removeValueForKey(k)
            } else {
                putString(k, ShareHelper.getGson().toJson(v))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putString(key: String, str: String) {
        try {
            MMKV.defaultMMKV().encode(key, str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores each element as its own JSON string under the key followed by its index (key "ads"
     * gives "ads0", "ads1", ...) and the count under key + "_array_index". Entries for the
     * previous count are removed first, so a shorter list leaves no stale tail. A null or empty
     * list clears them and sets the count to 0. A null key is joined as the text "null".
     */
    fun putList(key: String?, list: List<Any?>?) {
        try {
            val mmkv = MMKV.defaultMMKV()
            if (list != null && !list.isEmpty()) {
                for (i in 0 until getInt(key+"_array_index")) {
                    mmkv.removeValueForKey(key+i)
                }
                for (i in list.indices) {
                    putString(key+i, ShareHelper.getGson().toJson(list[i]))
                }
                putInt(key+"_array_index", list.size)
            } else {
                for (i in 0 until getInt(key+"_array_index")) {
                    mmkv.removeValueForKey(key+i)
                }
                putInt(key+"_array_index", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putBoolean(to: String?, value: Boolean) {
        try {
            MMKV.defaultMMKV().encode(to, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeKey(key: String?) {
        try {
            MMKV.defaultMMKV().removeValueForKey(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getBoolean(key: String?): Boolean {
        return try {
            MMKV.defaultMMKV().decodeBool(key, false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getBooleanValue(key: String?): Boolean {
        return try {
            MMKV.defaultMMKV().decodeBool(key, false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Reads without an explicit default, so a missing key gives MMKV's own default; 0.0 here
     * covers only a thrown exception.
     */
    fun getDouble(key: String?): Double {
        return try {
            MMKV.defaultMMKV().decodeDouble(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    fun getFloat(key: String?): Float {
        return try {
            MMKV.defaultMMKV().decodeFloat(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0.0f
        }
    }

    /**
     * Returns 0 on error; putList reads its stored element count through this method.
     */
    fun getInt(key: String): Int {
        return try {
            MMKV.defaultMMKV().decodeInt(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * The caller's default is used both for a missing key and when reading throws.
     */
    fun getLong(key: String?, default: Long): Long {
        return try {
            MMKV.defaultMMKV().decodeLong(key, default)
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    fun getString(key: String): String {
        val defaultValue = ""
        return try {
            // A missing key and a stored empty string both come back as an empty string, so
            // callers cannot tell them apart.
            MMKV.defaultMMKV().decodeString(key) ?: defaultValue
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * 点击边界检测：
     * 1) end - start >= targetLength 时，用真实边界 [start, end)。
     * 2) 否则用以中心对齐、长度为 targetLength 的区间，越界时整体平移贴边；
     *    targetLength 大于 maxLength 时区间为 [0, maxLength)。
     */
    @JvmStatic
    fun isWithinViewport(value: Float, start: Int, end: Int, maxLength: Int, targetLength: Int): Boolean {
        // 先处理“渲染长度大于等于指定长度”的情况，用真实边界
        if (end - start >= targetLength) {
            return value >= start && value < end
        }

        // 渲染长度 < 指定长度：按中心平移；若越界则整体贴边。
        var newStart = start - ((targetLength - (end - start)) / 2)
        if (newStart < 0) newStart = 0 // 贴左边

        var newEnd = newStart + targetLength
        if (newEnd > maxLength) {
            newEnd = maxLength
            // Example: start 1070, end 1080, targetLength 48, maxLength 1080 give newStart 1051
            // and newEnd 1099, which is clamped to 1080 with newStart 1032.
            newStart = newEnd - targetLength // 贴右边
            if (newStart < 0) newStart = 0 // 目标长度 > maxLength 的兜底
        }
        return value >= newStart && value < newEnd
    }

    // 触点是否落在 view 上（按父布局滚动偏移换算，并保证最小可点击尺寸）
    @JvmStatic
    fun isTouchInView(parentView: View, view: View, x: Float, y: Float, minTouchSize: Int): Boolean {
        // Child bounds are in the parent's content coordinates. Subtracting the parent's scroll
        // puts them in the same space as x and y, which must be relative to parentView. The
        // parent's width and height cap the widened area.
        val scrollX = parentView.scrollX
        val scrollY = parentView.scrollY
        return isWithinViewport(x, view.left - scrollX, view.right - scrollX, parentView.width, minTouchSize) &&
                isWithinViewport(y, view.top - scrollY, view.bottom - scrollY, parentView.height, minTouchSize)
    }

    @JvmStatic
    fun dateShowRateKey(adn: Int, showType: Int, reqType: Long): String {
        // Keys join a fixed prefix with adn, showType and reqType, separated by commas; adn 3,
        // showType 1, reqType 42 give "key_adn_date_show_rate,3,1,42". lastLimitKey,
        // loadSuccessCountKey and showCountKey use the same field order.
        return "key_adn_date_show_rate," + adn + "," + showType + "," + reqType
    }

    @JvmStatic
    fun getDateShowRate(context: Context, adn: Int, reqType: Long, showType: Int): String? {
        // Takes reqType before showType, the reverse of dateShowRateKey, and reorders them when
        // building the key, so callers must pass arguments in this order.
        return PrefsStore.getString(
            context,
            dateShowRateKey(adn, showType, reqType)
        )
    }

    @JvmStatic
    fun putDateShowRate(context: Context, adn: Int, showType: Int, reqType: Long, value: String?) {
        PrefsStore.putString(context, dateShowRateKey(adn, showType, reqType), value)
    }

    @JvmStatic
    fun lastLimitKey(adn: Int, showType: Int, reqType: Long): String {
        return "key_adn_last_limit," + adn + "," + showType +  "," + reqType
    }

    @JvmStatic
    fun loadSuccessCountKey(adn: Int, showType: Int, reqType: Long): String {
        return "key_adn_load_success_count," + adn + "," + showType +  "," + reqType
    }

    @JvmStatic
    fun showCountKey(adn: Int, showType: Int, reqType: Long): String {
        return "key_adn_show_count," + adn + "," + showType +  "," + reqType
    }

    @JvmStatic
    fun getConsumptionConfig(unitId: Int, adFormat: Int): ConsumptionConfig? {
        // Lookup order is the unit's entry for this ad format, the unit's "global" entry, then the
        // same two keys in the global config. The first non-null value wins, and null means none
        // matched. A key present with a null value falls through to the next step.
        val key = adFormat.toString()
        var output: ConsumptionConfig? = null

        val config = AdConfigManager.getInstance().getAdnData(unitId)
        if (config != null && config.consumptionConfig != null) {
            if (config.consumptionConfig.containsKey(key)) {
                output = config.consumptionConfig[key]
            }
            if ((output == null) && config.consumptionConfig.containsKey("global")) {
                output = config.consumptionConfig["global"]
            }
        }
        if (output == null) {
            val globalConfig = AdConfigManager.getInstance().globalConfig
            if (globalConfig != null && globalConfig.consumptionConfig != null) {
                if (globalConfig.consumptionConfig.containsKey(key)) {
                    output = globalConfig.consumptionConfig[key]
                }
                if (output == null && globalConfig.consumptionConfig.containsKey("global")) {
                    output = globalConfig.consumptionConfig["global"]
                }
            }
        }
        return output
    }

    @JvmStatic
    fun todayDate(): String {
        // Uses the device's default time zone. recordLoadSuccess and recordShow compare this
        // yyyy-MM-dd text as a string to detect a new day.
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().time)
    }

    @JvmStatic
    fun getMobileHostPrimary(): String {
        return String.format("m.%s", ApiHosts.mobileHostPrimary)
    }
    @JvmStatic
    fun getMobileHostSecondary(): String {
        return String.format("m.%s", ApiHosts.mobileHostSecondary)
    }

    @JvmStatic
    fun getGraphApiUrl(): String {
        return String.format(
            "https://graph.%s",
            ApiHosts.getGraphHost()
        )
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readText(reader: Reader): String {
        val buffer = StringWriter()
        // DEFAULT_BUFFER_SIZE is the kotlin.io constant. Reading stops when read returns -1, and
        // the reader is left open for the caller to close.
        val chars = CharArray(DEFAULT_BUFFER_SIZE)
        var i: Int = reader.read(chars)
        while (i >= 0) {
            buffer.write(chars, 0, i)
            i = reader.read(chars)
        }
        return buffer.toString()
    }

    @JvmStatic
    fun setAdLimited(context: Context, data: OptAdInfoInner?, value: Boolean) {
        // Nothing is stored or reported for null data or when the stored flag already equals
        // value.
        if (data == null) return
        val oldValue =
            PrefsStore.getBoolean(context, lastLimitKey(data.platformId, data.adType, data.instanceId))
        if (oldValue != value) {
            val controllerData: ControllerData? =
                AdConfigManager.getInstance().getControllerData(context, data.placementId)
            // Without controller data the method returns before saving, so the stored flag keeps
            // its old value and the next call with the same value tries to report again.
            if (controllerData == null) {
                return
            }
            // The last argument is 1 when the ad becomes limited and 2 when the limit is lifted.
            AdEventReporter.reportAdClick(
                controllerData.strategyId,
                controllerData.country,
                controllerData.placementId,
                data,
                3,
                if (value) 1 else 2
            )
            PrefsStore.putBoolean(
                context,
                lastLimitKey(data.platformId, data.adType, data.instanceId),
                value
            )
        }
    }

    @JvmStatic
    fun recordLoadSuccess(context: Context, adn: Int, adType: Int, instanceId: Long) {
        // With no stored date, the first if writes today but dateRate still holds the old empty
        // value, so the second if also runs and zeroes both counters; a new day triggers the same
        // reset. The reset clears the show count too, so load and show counts always cover the
        // same day.
        val today = todayDate()
        val dateRate = getDateShowRate(context, adn, instanceId, adType)
        if (TextUtils.isEmpty(dateRate)) {
            putDateShowRate(context, adn, adType, instanceId, today)
        }
        if (!TextUtils.equals(today, dateRate)) {
            putDateShowRate(context, adn, adType, instanceId, today)
            putLoadSuccessCount(context, adn, adType, instanceId, 0)
            putShowCount(context, adn, adType, instanceId, 0)
        }
        // Read after the reset, so the first load of a day stores 1.
        val count: Int = PrefsStore.getInt(context, loadSuccessCountKey(adn, adType, instanceId))
        putLoadSuccessCount(
            context,
            adn,
            adType,
            instanceId,
            count + 1
        )
    }

    @JvmStatic
    fun putLoadSuccessCount(context: Context, adn: Int, reqType: Int, showType: Long, count: Int) {
        // The Int argument fills the key's second field and the Long argument its third, matching
        // how recordLoadSuccess and recordShow pass adType and instanceId.
        PrefsStore.putInt(
            context,
            loadSuccessCountKey(adn, reqType, showType),
            count
        )
    }

    @JvmStatic
    fun recordShow(context: Context, adn: Int, adType: Int, instanceId: Long) {
        val today = todayDate()
        // Same day rollover as recordLoadSuccess, resetting both counters before the show count is
        // read and incremented.
        val dateRate = getDateShowRate(context, adn, instanceId, adType)
        if (TextUtils.isEmpty(dateRate)) {
            putDateShowRate(context, adn, adType, instanceId, today)
        }
        if (!TextUtils.equals(today, dateRate)) {
            putDateShowRate(context, adn, adType, instanceId, today)
            putLoadSuccessCount(context, adn, adType, instanceId, 0)
            putShowCount(context, adn, adType, instanceId, 0)
        }
        val count: Int = PrefsStore.getInt(context, showCountKey(adn, adType, instanceId))
        putShowCount(context, adn, adType, instanceId, count + 1)
    }

    @JvmStatic
    fun putShowCount(context: Context, adn: Int, showType: Int, reqType: Long, count: Int) {
        PrefsStore.putInt(context, showCountKey(adn, showType, reqType), count)
    }

    @JvmStatic
    fun buildPurchaseRecord(errorCode: Int, purchaseType: Int, purchase: i_2): zzfb {
        // Sets purchase.a, purchase.b and errorCode on a zzfj from zzfj.o(), then nests that with
        // purchaseType in a zzfb. Each static setter follows an e() call on the same builder, a
        // pairing to keep when adding fields.
        val answer = zzfb.o()
        val record = zzfj.o()
        record.e()
        zzfj.q(record.d as zzfj?, purchase.a)
        record.e()
        zzfj.r(record.d as zzfj?, purchase.b)
        record.e()
        zzfj.s(record.d as zzfj?, errorCode)
        answer.e()
        zzfb.r(answer.d as zzfb?, record.c() as zzfj?)
        answer.e()
        zzfb.s(answer.d as zzfb?, purchaseType)
        return answer.c() as zzfb
    }

    @JvmStatic
    fun buildCodeRecord(purchaseCode: Int): zzff {
        // Same builder pattern as buildPurchaseRecord, with purchaseCode as the only field.
        val record = zzff.o()
        record.e()
        zzff.q(record.d as zzff?, purchaseCode)
        return record.c() as zzff
    }

    @JvmStatic
    fun stackTraceToString(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        // Flushing pushes buffered text into the StringWriter before it is read.
        pw.flush()
        return sw.toString()
    }
}
