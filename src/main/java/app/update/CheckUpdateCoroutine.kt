/*
 * Runs a version check through ApiServiceHolder and, if UpdateGate allows it, turns the response
 * into an update notification or removes an earlier one. checkUpdate is a suspend function, so it
 * must be called from a coroutine. The request flow, retry filter and callbacks are all handed to
 * collectRequest, which drives them. On success it first records the check time in MMKV. A new
 * version with showNotice builds a custom RemoteViews notification whose tap action depends on
 * reminderType, sets a launcher badge for the device brand, posts it under id 10000 and submits a
 * "Push_Update_Show" event. A new version without showNotice cancels id 10000, and no new version
 * calls UpdateGate.reset().
 */
package app.update

import app.analytics2.AnalyticsManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import zd.ApiServiceHolder
import com.google.gson.internal.LauncherBadge
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import upgrade.UpdateGate
import app.news.util.DateHelper
import app.news.util.PermissionUtils
import app.news.util.StoreHelper
import app.news.util.ThemeColors

/**
 * Holds no state of its own; what persists between calls lives in MMKV, the system notification
 * manager and UpdateGate.
 */
object CheckUpdateCoroutine {

    /**
     * Each call makes one version request. Nothing is returned; the outcome shows only as stored
     * times, a posted or cancelled notification, or an UpdateGate reset.
     */
    suspend fun checkUpdate() {
        // checkVersion is wrapped in requestFlow, and collectRequest routes the VersionResp to
        // onSuccess. The onError lambda only builds a string from the throwable, so a failed
        // request changes no state here.
        ApiServiceHolder.collectRequest(
            flow = ApiServiceHolder.requestFlow { checkVersion() },
            retryPolicy = RetryPolicy(retry = true, errorFilter = object : ErrorFilter {
                // The retry decision is made per throwable. A CancellationException returns true;
                // any other throwable makes this filter return false.
                override fun shouldRetry(throwable: Throwable): Boolean {
                    return throwable is CancellationException
                }
            }),
            onError = {
                it.toString()
            },
            onSuccess = { response: VersionResp ->
                if(UpdateGate.isAllowed()){
                    // The same millisecond value is captured once here so that the stored time
                    // matches the moment the response was handled.
                    val currentTime = System.currentTimeMillis()
                    try {
                        // Passes the epoch millis to MMKV under the "show" key. Any exception is
                        // printed and ignored, so a storage failure never stops the notification
                        // logic below.
                        MMKV.l().p("last_check_update_time_show", currentTime)
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                    }

                    // Formats a second, fresh clock reading rather than currentTime, so the two
                    // stored values can differ by a few milliseconds.
                    val lastShowDate = DateHelper.formatDate(System.currentTimeMillis())
                    try {
                        // Stores the formatted date string under its own key. A failure is printed
                        // and swallowed, the same as the write above.
                        MMKV.l().q("last_check_update_time", lastShowDate)
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                    }
                    // When there is no new version, control falls to the else branch, which resets
                    // UpdateGate. That reset runs only after isAllowed() has returned true.
                    if (response.hasNewVersion()) {
                        val versionInfo: UpdateVersion? = response.info
                        // A response that reports a new version but has null info does nothing
                        // further: no notification, no cancel and no gate reset.
                        if (versionInfo != null) {
                            // showNotice false takes the else branch, which removes any update
                            // notification already on screen.
                            if (versionInfo.showNotice()) {
                                // The title goes through a Bundle so it can be read back later
                                // with a default value.
                                val extras = Bundle()
                                extras.putString("bundle_key_title", versionInfo.title)
                                versionInfo?.let {
                                    NewsApplication.appHelper.apply {
                                        // When notifications are disabled, return@let leaves the
                                        // let block. No notification is built, and no badge or
                                        // analytics call is made.
                                        if (!PermissionUtils.isNotificationEnabled(application)) {
                                            return@let
                                        }
                                    }
                                    val context: Context = NewsApplication.appHelper.application
                                    val notificationManagerCompat = NotificationManagerCompat.from(context)
                                    var launchIntent: PendingIntent? = null
                                    // On API 31 (S) and above, a PendingIntent must declare its
                                    // mutability, so FLAG_IMMUTABLE is added there.
                                    // FLAG_UPDATE_CURRENT lets a matching existing PendingIntent
                                    // take the new extras.
                                    val flags =
                                        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                                    // reminderType picks the tap action. 1 opens directUrl with
                                    // ACTION_VIEW, 2 opens the intent from
                                    // StoreHelper.getMarketIntent, and any other value, including
                                    // 0, opens MainActivity. If the chosen branch throws,
                                    // launchIntent stays null and the notification is posted with
                                    // no content intent.
                                    if (versionInfo.reminderType == 1) {
                                        val url = versionInfo.directUrl
                                        try {
                                            val requestId = 30009
                                            launchIntent = PendingIntent.getActivity(
                                                context,
                                                requestId,
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(url)
                                                ), flags
                                            )
                                        } catch (throwable: Throwable) {
                                            throwable.printStackTrace()
                                        }
                                    } else if (versionInfo.reminderType == 2) {
                                        try {
                                            val requestId = 30009
                                            StoreHelper.getMarketIntent(
                                                context,
                                                context.packageName
                                            )
                                            launchIntent = PendingIntent.getActivity(
                                                context, requestId,
                                                StoreHelper.getMarketIntent(
                                                    context,
                                                    context.packageName
                                                ), flags
                                            )
                                        } catch (throwable: Throwable) {
                                            throwable.printStackTrace()
                                        }
                                    } else {
                                        try {
                                            val tag: Int = 1
                                            val requestId = 30009
                                            val fromType = 0
                                            // The tag 1 and fromType 0 are passed as they stand to
                                            // MainActivity.newFromNotificationIntent, with a null
                                            // second argument.
                                            val mainIntent: Intent =
                                                MainActivity.newFromNotificationIntent(tag, null, fromType)
                                            launchIntent = PendingIntent.getActivity(
                                                context,
                                                requestId,
                                                mainIntent,
                                                flags
                                            )
                                        } catch (throwable: Throwable) {
                                            throwable.printStackTrace()
                                        }
                                    }
                                    // Bundle.getString returns the app name both when the key is
                                    // missing and when the stored title is null. For example, a
                                    // null versionInfo.title shows R.string.app_name.
                                    val title = extras.getString(
                                        "bundle_key_title",
                                        context.getString(R.string.app_name)
                                    )
                                    // The compact layout is always built. The larger layout is
                                    // built only on API 31+, where it replaces the compact one
                                    // entirely.
                                    val expandedView = RemoteViews(
                                        context.packageName,
                                        R.layout.lib_push_view_expand
                                    )
                                    expandedView.setTextViewText(R.id.push_title, title)
                                    var expandedBigView: RemoteViews? = null
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        expandedBigView = RemoteViews(
                                            context.packageName,
                                            R.layout.lib_push_view_expand_big
                                        )
                                        expandedBigView.setTextViewText(R.id.push_title, title)
                                    }

                                    // In dark mode, both layouts get the theme's text color for
                                    // the title. The larger one is colored only when it exists.
                                    if (ThemeColors.isDarkMode()) {
                                        expandedView.setTextColor(
                                            R.id.push_title,
                                            ThemeColors.colorsFor(context).textColor
                                        )
                                        if (expandedBigView != null) {
                                            expandedBigView.setTextColor(
                                                R.id.push_title,
                                                ThemeColors.colorsFor(context).textColor
                                            )
                                        }
                                    }

                                    // The notification is posted on this channel id. On Android
                                    // 8.0 and later, it is shown only if a channel with this id
                                    // has been created.
                                    var channelId = "update_push"
                                    val priority = NotificationCompat.PRIORITY_HIGH
                                    val smallIcon = R.drawable.lib_push_icon_small_black
                                    var notification: Notification
                                    val notificationBuilder: NotificationCompat.Builder
                                    notificationBuilder =
                                        NotificationCompat.Builder(
                                            context,
                                            channelId
                                        )
                                    notificationBuilder.setPriority(priority)
                                    notificationBuilder.setSmallIcon(smallIcon)
                                    // forceUpdate is treated as a flag. Any non-zero value makes
                                    // the notice ongoing and stops it cancelling itself on tap,
                                    // while 0 makes it dismissable and auto-cancelling.
                                    notificationBuilder.setOngoing(versionInfo.forceUpdate != 0)
                                    notificationBuilder.setAutoCancel( versionInfo.forceUpdate == 0)
                                    // The group key includes the current millis, so each posted
                                    // update notice gets a group of its own rather than joining
                                    // another one.
                                    val tag = "push_" + System.currentTimeMillis()
                                    notificationBuilder.setGroup(tag)
                                    // On API 31+, the larger layout is used for both the collapsed
                                    // and the expanded view. Below that, only the compact view is
                                    // set, with no big content view.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && expandedBigView != null) {
                                        notificationBuilder.setCustomBigContentView(expandedBigView)
                                        notificationBuilder.setCustomContentView(expandedBigView)
                                    } else {
                                        notificationBuilder.setCustomContentView(expandedView)
                                    }
                                    notificationBuilder.setContentIntent(launchIntent)
                                    notification = notificationBuilder.build()
                                    val ctx = context
                                    // Set the launcher badge count in the vendor-specific way
                                    try {
                                        // The branch is chosen by Build.BRAND in lower case. A
                                        // brand not listed changes no badge. Any exception that
                                        // escapes a branch is caught by the outer handler and
                                        // dropped without printing.
                                        val manufacturer = Build.BRAND
                                            .lowercase()
                                        when (manufacturer) {
                                            "huawei", "honor" -> LauncherBadge.setHuaweiBadge(ctx)
                                            "xiaomi" -> LauncherBadge.setXiaomiBadge(ctx, notification)
                                            "oppo" -> {
                                                try {
                                                    val extras1 = Bundle()
                                                    extras1.putInt("app_badge_count", 1)
                                                    // This branch asks a badge content provider, through
                                                    // contentResolver.call, to set the count to 1. The
                                                    // count is passed both as the string argument and in
                                                    // the extras, and a failure is printed.
                                                    ctx.contentResolver.call(
                                                        Uri.parse("content://com.android.badge/badge"),
                                                        "setAppBadgeCount",
                                                        java.lang.String.valueOf(1),
                                                        extras1
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }

                                            "vivo" -> LauncherBadge.setVivoBadge(ctx)
                                            "sony" -> LauncherBadge.setSonyBadge(ctx)
                                            "samsung" -> LauncherBadge.setSamsungBadge(ctx)
                                            "lenovo" -> try {
                                                // This branch sends an empty shortcut-id list with
                                                // the count 1 to the same provider. Unlike the
                                                // branch above, it passes a null argument.
                                                val extra = Bundle()
                                                extra.putStringArrayList(
                                                    "app_shortcut_custom_id",
                                                    ArrayList<String>()
                                                )
                                                extra.putInt("app_badge_count", 1)
                                                ctx.contentResolver.call(
                                                    Uri.parse("content://com.android.badge/badge"),
                                                    "setAppBadgeCount",
                                                    null,
                                                    extra
                                                )
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }

                                            "zte" -> {
                                                // This branch calls the provider only when
                                                // LauncherBadge returns a non-empty launcher class
                                                // name, and it passes that name with the count 1.
                                                val badgeClassName = LauncherBadge.launcherClassName(ctx)
                                                if (!TextUtils.isEmpty(badgeClassName)) {
                                                    val extra1 = Bundle()
                                                    extra1.putInt("app_badge_count", 1)
                                                    extra1.putString("app_badge_component_name", badgeClassName)
                                                    ctx.contentResolver.call(
                                                        Uri.parse("content://com.android.launcher3.cornermark.unreadbadge"),
                                                        "setAppUnreadCount",
                                                        null,
                                                        extra1
                                                    )
                                                }
                                            }
                                            "htc" -> LauncherBadge.setHtcBadge(ctx)
                                            else -> {}
                                        }
                                    } catch (throwable: java.lang.Exception) {
                                    }
                                    // For forced updates, FLAG_ONGOING_EVENT is also set directly
                                    // on the built Notification. That happens after the badge code
                                    // has already received the object.
                                    if (versionInfo.forceUpdate != 0) {
                                        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                                    }
                                    // The fixed id 10000 makes a new notice replace any earlier
                                    // update notice. It is the same id that the no-notice branch
                                    // cancels.
                                    notificationManagerCompat.notify(
                                        10000,
                                        notification
                                    )
                                    if (!TextUtils.isEmpty("Push_Update_Show")) {
                                        // The show event is submitted with no parameters, and only
                                        // after notify has been called.
                                        AnalyticsManager.instance.submitRawEvent("Push_Update_Show", null)

                                        NewsApplication.appHelper.apply {
                                            application
                                            if (!TextUtils.isEmpty("Push_Update_Show")) {
                                                android.support.v4.media.a_2.c(this, "Push_Update_Show", null)
                                            }
                                        }
                                    }
                                }
                            } else {
                                versionInfo.version
                                // Cancels id 10000 so that a notice posted by an earlier check
                                // disappears once the server stops asking for one. A failure is
                                // printed and ignored.
                                try {
                                    val notificationManagerCompat = NotificationManagerCompat.from(NewsApplication.appHelper.application)
                                    notificationManagerCompat.cancel(10000)
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                }
                            }
                        }
                    }else{
                        // Runs only when the gate allowed this check and the response reported no
                        // new version.
                        UpdateGate.reset()
                    }
                }

            },
        )
    }
}
