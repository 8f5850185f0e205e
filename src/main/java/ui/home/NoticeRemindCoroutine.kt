package ui.home

import app.news.util.PermissionUtils
import app.notification.NoticeNotificationBuilder
import app.push.NotificationHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import push.NewsImageCallback
import zd.ApiServiceHolder

/**
 * Run by MainActivity once it is set up: asks the server (checkRemind) whether notices newer than
 * the stored last_notice_id boundary are waiting. When some are unread and notifications are
 * allowed, the newest one is posted as the notice notification, which opens the notice list.
 */
suspend fun NoticeRemindCoroutine() {
    val sequence = try {
        MMKV.defaultMMKV().decodeLong("last_notice_id")
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
    ApiServiceHolder.collectRequest(
        ApiServiceHolder.requestFlow { checkRemind(NoticeReq(sequence)) }
    ) { notice ->
        if (notice.unReadCount <= 0) {
            return@collectRequest
        }
        val context = NewsApplication.INSTANCE.applicationContext
        if (PermissionUtils.isNotificationEnabled(context)) {
            NotificationHelper.loadBitmap(
                notice.newsImg,
                94f, 64f,
                NewsImageCallback(
                    NoticeNotificationBuilder(
                        notice.fromUserName,
                        notice.newsTitle,
                        listOf("notice_type" to "${notice.type}")
                    ),
                    notice.newsImg
                )
            )
        }
    }
}
