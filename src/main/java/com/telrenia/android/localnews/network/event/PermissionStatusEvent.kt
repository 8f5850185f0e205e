/*
 * Builds a one-item analytics payload describing the app's current permission and switch state.
 * onPermissionStatusEvent hands a new instance to AnalyticsManager.instance.track. getBody then
 * assembles the item from a server timestamp, a permission object and the event name. Location and
 * notification state come from PermissionUtils. The auto-start and full-screen flags read booleans
 * stored in the default MMKV instance.
 */
package com.telrenia.android.localnews.network.event

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import app.news.util.PermissionUtils
import app.events.ReportStrategy

class PermissionStatusEvent : ReportStrategy() {

    companion object {
        const val ON_PERMISSION_UP_TIME = "on_permission_up_time"
        private const val EVENT = "permission_status"
        private const val KEY_PERMISSION = "permission"
        private const val LOCATION = "Location_Permission"
        private const val NOTICE = "AllowNotice"
        private const val AUTOSTART = "AutoStart"
        private const val FULL_SCREEN_NOTICE = "FullScreen"
        fun onPermissionStatusEvent() {
            AnalyticsManager.instance.track(PermissionStatusEvent())
        }
    }

    override fun getBody(context: Context): JsonArray {
        val newsList = JsonArray()
        val newsItem = JsonObject()
        try {
            newsItem.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            val permissionJson = JsonObject()
            // Every flag is written as 1 or 0. For example, location granted, notifications off,
            // the auto-start switch on with no guide needed and the full-screen switch on yields
            // {"Location_Permission":1,"AllowNotice":0,"AutoStart":0,"FullScreen":1}.
            NewsApplication.let {
                permissionJson.addProperty(LOCATION,
                    if (PermissionUtils.hasCoarseLocationPermission(it.getContext())) 1 else 0)
                permissionJson.addProperty(NOTICE,
                    if (PermissionUtils.isNotificationEnabled(it.getContext())) 1 else 0)
                // A failed MMKV read is logged and treated as false, so the flag reports 0 and the
                // rest of the payload is still built.
                val autoStartSwitch = try {
                    MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // AutoStart is 1 only when the stored switch is on and PermissionUtils also
                // reports that the auto-start guide is needed.
                permissionJson.addProperty(AUTOSTART,
                    if (autoStartSwitch && PermissionUtils.needsAutoStartGuide(it.getContext())) 1 else 0)
                val fullScreenSwitch = try {
                    MMKV.defaultMMKV().decodeBool("switch_full_screen_notice", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                permissionJson.addProperty(FULL_SCREEN_NOTICE,
                    if (fullScreenSwitch) 1 else 0)
            }
            // The permission object is stored as a JSON string rather than a nested object, so the
            // receiver has to parse it a second time.
            newsItem.addProperty(KEY_PERMISSION, permissionJson.toString())
            newsItem.addProperty("event", EVENT)
            newsList.add(newsItem)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return newsList
    }

}
