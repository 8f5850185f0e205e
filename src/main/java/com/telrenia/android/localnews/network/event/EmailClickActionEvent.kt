/*
 * Builds the "emailCliAction" analytics body for actions taken in the app after arriving from an
 * email. The raw link path string is matched, ignoring case, against LinkPath. That LinkPath then
 * decides the FromType. getBody writes the action, the optional from_type and link_path, plus the
 * email, email id and news id.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.Locale

import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

// 邮件中进入APP内后的点击行为
class EmailClickActionEvent(
    private val action: Action,
    private val linkPathStr: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String
) : ReportStrategy() {

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            val item = JsonObject()
            item.addProperty("event", "emailCliAction")
            item.addProperty("action", action.str)
            // Example: a linkPathStr of "open_app" maps to LinkPath OPEN_APP and then to FromType
            // WEB2APP, so "web2app" is written. An unrecognised path maps to UNKNOWN, whose string
            // is empty, so from_type is left out.
            val fromTypeStr = fromType.str
            if (fromTypeStr.isNotEmpty()) {
                item.addProperty("from_type", fromTypeStr)
            }
            // link_path writes the raw caller string as given, including unrecognised values. It
            // is skipped only when that string is empty.
            if (linkPathStr.isNotEmpty()) {
                item.addProperty("link_path", linkPathStr)
            }
            item.addProperty("email", email)
            item.addProperty("eid", emailId)
            item.addProperty("nid", newsId)
            item.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            add(item)
        }
    }

    /**
     * Computed once at construction. Both sides are lowercased with the default locale, so
     * "MORENEWS" and "MoreNews" both match MORE_NEWS.
     */
    private val linkPath: LinkPath = when(linkPathStr.lowercase(Locale.getDefault())) {
        LinkPath.MORE_NEWS.str.lowercase(Locale.getDefault()) -> LinkPath.MORE_NEWS
        LinkPath.DOWNLOAD.str.lowercase(Locale.getDefault()) -> LinkPath.DOWNLOAD
        LinkPath.OPEN_APP.str.lowercase(Locale.getDefault()) -> LinkPath.OPEN_APP
        LinkPath.SHARE.str.lowercase(Locale.getDefault()) -> LinkPath.SHARE
        else -> LinkPath.UNKNOWN
    }

    /**
     * Recomputed on every read from the fixed linkPath. MORE_NEWS and DOWNLOAD both count as
     * EMAIL, so two paths share one source type.
     */
    val fromType: FromType
        get() {
            val fromType = when (linkPath) {
                LinkPath.MORE_NEWS,LinkPath.DOWNLOAD -> FromType.EMAIL
                LinkPath.OPEN_APP -> FromType.WEB2APP
                LinkPath.SHARE -> FromType.SHARE
                else -> FromType.UNKNOWN
            }
            return fromType
        }

    enum class Action(val str: String) {

        /**
         * APP打开之后，邮件推送的新闻TAB是否打开
         */
        OPEN_SCREEN_SHOW("OpenScreen_Show"),

        /**
         * 邮件更多新闻点击新闻有效打开，APP新闻详情页有效打开
         */
        NEWS_DETAIL_SHOW("Sum_NewsDetail_Show"),
    }

    enum class LinkPath(val str: String) {

        MORE_NEWS("MoreNews"),

        DOWNLOAD("DownLoad"),

        OPEN_APP("Open_App"),

        SHARE("Share"),

        /**
         * 未知类型
         */
        UNKNOWN("")
    }

    enum class FromType(val str: String) {

        EMAIL("Email"),

        WEB2APP("web2app"),

        SHARE("Share"),

        /**
         * 未知类型
         */
        UNKNOWN("")
    }
}
