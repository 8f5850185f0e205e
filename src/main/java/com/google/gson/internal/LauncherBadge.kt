package com.google.gson.internal

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * The app's launcher badge helper under a short synthetic name (no Gson class): puts a badge of 1
 * on the app icon in each vendor launcher's own way. Callers catch what these throw.
 */
object LauncherBadge {

    /** The class name of the app's launcher activity, or null when the app has none. */
    @JvmStatic
    fun launcherClassName(context: Context): String? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className

    /** Xiaomi: the count rides on the notification's extraNotification. */
    @JvmStatic
    fun setXiaomiBadge(context: Context, notification: Notification) {
        val field = notification.javaClass.getDeclaredField("extraNotification")
        field.isAccessible = true
        val extra = field.get(notification) ?: return
        extra.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
            .invoke(extra, 1)
    }

    /** HTC. */
    @JvmStatic
    fun setHtcBadge(context: Context) {
        val className = launcherClassName(context) ?: return
        val intent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
        intent.putExtra("com.htc.launcher.extra.COMPONENT", "${context.packageName}/$className")
        intent.putExtra("com.htc.launcher.extra.COUNT", 1)
        context.sendBroadcast(intent)
    }

    /** Huawei and Honor. */
    @JvmStatic
    fun setHuaweiBadge(context: Context) {
        val extras = Bundle()
        extras.putString("package", context.packageName)
        extras.putString("class", launcherClassName(context))
        extras.putInt("badgenumber", 1)
        context.contentResolver.call(
            Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extras
        )
    }

    /** Samsung. */
    @JvmStatic
    fun setSamsungBadge(context: Context) {
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", 1)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcherClassName(context))
        context.sendBroadcast(intent)
    }

    /** Sony. */
    @JvmStatic
    fun setSonyBadge(context: Context) {
        val intent = Intent("com.sonyericsson.home.action.UPDATE_BADGE")
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClassName(context))
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true)
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", "1")
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.packageName)
        context.sendBroadcast(intent)
    }

    /** Vivo. */
    @JvmStatic
    fun setVivoBadge(context: Context) {
        val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
        intent.putExtra("packageName", context.packageName)
        intent.putExtra("className", launcherClassName(context))
        intent.putExtra("notificationNum", 1)
        context.sendBroadcast(intent)
    }
}
