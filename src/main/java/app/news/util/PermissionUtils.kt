/*
 * Checks and opens the permissions the app relies on: notifications, coarse location and vendor
 * auto-start or background-start settings. hasAutoStartPermission combines all three into one
 * flag. isAutoStartEnabled branches by vendor, using reflected app ops on Xiaomi and a content
 * provider on Vivo. The intent builders return explicit settings screens where the user can grant
 * these by hand.
 */
package app.news.util

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.util.DeviceUtils
import codes.EventCodes
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV

object PermissionUtils {

    /**
     * Returns false when notifications are off app-wide. On Android O and later it is also false
     * if any single channel is set to IMPORTANCE_NONE. An empty channel list counts as enabled.
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean {
        val notificationCompat = NotificationManagerCompat.from(context)
        var areNotificationsEnabled =
            notificationCompat.areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            return false
        }

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            val notificationChannelGroups =
                notificationCompat.notificationChannels
            if (notificationChannelGroups.isNotEmpty()) {
                for (notificationChannelGroup in notificationChannelGroups) {
                    if (notificationChannelGroup.importance == NotificationManagerCompat.IMPORTANCE_NONE) {
                        areNotificationsEnabled = false
                        break
                    }
                }
            }
        }
        return areNotificationsEnabled
    }

    /**
     * On Xiaomi, the op state (2 allowed, 3 not) is mapped by EventCodes.fromOpState and compared
     * with 1. On Vivo the provider row decides. Every other vendor, and any exception, yields
     * true.
     */
    fun isAutoStartEnabled(context: Context): Boolean {
        try {
            return if (DeviceUtils.isXiaomi()) {
                EventCodes.fromOpState(
                    getBgStartOpState(context)
                ) == 1
            } else if (DeviceUtils.isVivo()) {
                isVivoBgStartAllowed(context)
            } else true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Explicit component for the MIUI security center auto-start screen; whether it resolves on
     * the device is not checked here.
     */
    fun getMiuiAutoStartIntent(): Intent {
        val intent = Intent()
        intent.component = ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
        return intent
    }

    /**
     * Targets the system app details page, with data set to package:<packageName> for this app.
     */
    fun getAppDetailsIntent(context: Context): Intent {
        val localIntent = Intent()
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        localIntent.addCategory(Intent.CATEGORY_DEFAULT)
        localIntent.data = Uri.parse("package:${context.packageName}")
        return localIntent
    }

    /**
     * Tries three vendor screens in order and returns the first that resolves. One Intent is
     * reused, so the packagename extra stays set. Returns null when none resolve or building
     * fails.
     */
    fun getVivoBgStartIntent(activity: Activity): Intent? {
        try {
            var intent = Intent("com.vivo.permissionmanager")
            intent.putExtra("packagename", activity.packageName)
            intent.action = "com.vivo.permissionmanager"
            intent.setClassName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
            )
            if (intent.resolveActivity(activity.packageManager) != null) return intent

            intent.action = "com.iqoo.secure"
            intent.setClassName(
                "com.iqoo.secure",
                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
            )
            return if (intent.resolveActivity(activity.packageManager) != null) intent
            else {
                intent.action = "com.iqoo.secure"
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity")
                if (intent.resolveActivity(activity.packageManager) != null) intent else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmField
    var romMarker = ""

    /**
     * True only when notifications are enabled, coarse location is granted and auto-start is
     * satisfied. Devices not needing the guide count as satisfied. Others depend on the stored
     * auto_start_switch flag, which is false if reading it throws.
     */
    @JvmStatic
    fun hasAutoStartPermission(context: Context): Boolean {
        val autoStartOk = if (needsAutoStartGuide(context)) {
            try {
                MMKV.l()
                    .b("auto_start_switch", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else true
        return isNotificationEnabled(context) && hasCoarseLocationPermission(
            context
        ) && autoStartOk
    }

    /**
     * Reads currentstate for this package from the Vivo permission provider. Only 0 counts as
     * allowed, so a missing row, a null cursor or a failed query all give false.
     */
    private fun isVivoBgStartAllowed(context: Context): Boolean {
        var current = 1
        val vivoUri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        try {
            context.contentResolver.query(
                vivoUri, null,
                "pkgname = ?", arrayOf(context.packageName), null
            )?.use {
                current = if (it.moveToFirst()) {
                    it.getInt(it.getColumnIndexOrThrow("currentstate"))
                } else {
                    //无记录时应该的默认状态？
                    1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return current == 0
    }

    /**
     * Returns 2 or 3 for the caller to map. A nonzero MIUI version code below the threshold
     * returns 2 without asking app ops.
     */
    @Suppress("DEPRECATION")
    private fun getBgStartOpState(context: Context?): Int {
        val app = context ?: NewsApplication.INSTANCE.applicationContext
        val miuiVersionCode = DeviceUtils.getMiuiVersionCode()
        if (miuiVersionCode != 0L && miuiVersionCode < 1471449600L) {
            //APP还是可以自启动
            return 2
        }
        val ctx = app ?: NewsApplication.INSTANCE.applicationContext
        var result = false
        ctx?.let {
            val mAppOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            try {
                val mat = mAppOps.javaClass
                // checkOpNoThrow with an int op code is looked up by reflection. If lookup or
                // invoke throws, result stays false and 3 is returned.
                val mMode = mat.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                // 10021 is the op code checked for auto start
                result = mMode.invoke(
                    mAppOps, 10021,
                    android.os.Process.myUid(), it.packageName
                ) as Int == AppOpsManager.MODE_ALLOWED
            } catch (ignore: Exception) {
            }
        }
        return if (result) {
            //已经允许了
            2
        } else {
            //没允许，而且绕过不了这个问题
            3
        }
    }

    /**
     * True when the f0_2.y check passes or the device is Vivo, Oppo or Honor. This decides whether
     * hasAutoStartPermission consults the stored flag.
     */
    fun needsAutoStartGuide(context: Context): Boolean {
        return com.android.billingclient.api.f0_2.y(context)
                || DeviceUtils.isVivo()
                || DeviceUtils.isOppo()
                || DeviceUtils.isHonor()
    }

    /**
     * Only ACCESS_COARSE_LOCATION is checked; fine location is not considered.
     */
    fun hasCoarseLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
}
