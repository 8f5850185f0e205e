/*
 * Holds one notification record that Gson fills from snake_case JSON keys, and turns its creation
 * time into display text. getCreateTime picks a just-now string, an hours string or a calendar
 * date, while changeOpenNotify and isOpenNotify share the 0/1 noticeFlag, the only var constructor
 * parameter.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class Notice(
    // 记录id
    @SerializedName("id")
    val id: Long,
    // 新闻id
    @SerializedName("news_id")
    val newsId: Long,
    // 评论id
    @SerializedName("comment_id")
    val commentId: Long,
    // 回复id
    @SerializedName("reply_id")
    val replyId: Long,
    // 对应新闻封面
    @SerializedName("news_img")
    val newsImg: String,
    // 对应新闻或者评论回复的标题
    @SerializedName("news_title")
    val newsTitle: String,
    // 发起人昵称
    @SerializedName("from_user_name")
    val fromUserName: String,
    // 发起人头像
    @SerializedName("from_user_head_url")
    val fromUserHeaderUrl: String,
    // 发起人的用户类型
    @SerializedName("from_user_account_type")
    val fromUserAccountType: Int,
    // 类型标识
    @SerializedName("type")
    val type: Int,
    // 创建时间
    @SerializedName("create_time")
    val createTime: Long,
    // 未读消息
    @SerializedName("unread_count")
    val unReadCount: Long = 0,
    // 是否通知
    @SerializedName("notice_flag")
    var noticeFlag: Int = 0
) {
    // 是否已读
    var isRead: Boolean = true

    /**
     * createTime is read as epoch milliseconds, and the age is cut to whole hours, so 90 minutes
     * gives hour 1 and the hours string gets "1".
     */
    fun getCreateTime(context: Context): String {
        val curTime = System.currentTimeMillis()
        val diff = curTime - createTime
        val hour = diff / (1000 * 60 * 60)
        return when {
            // This branch is also taken when createTime lies in the future, since a negative diff
            // divides to zero or below.
            hour < 1 -> {
                //一小时内
                context.getString(R.string.app_lib_time_now)
            }

            hour < 24 -> {
                val h = hour.toString()
                context.getString(R.string.app_lib_time_hour, h)
            }

            else -> {
                val date = Calendar.getInstance()
                // Dates from the current year drop the year and show only MM/dd. The year is
                // compared as text, with both sides in the default time zone.
                if (date.get(Calendar.YEAR).toString() == SimpleDateFormat("yyyy").format(java.util.Date(createTime))) {
                    SimpleDateFormat("MM/dd").format(java.util.Date(createTime))
                } else {
                    SimpleDateFormat("yyyy/MM/dd").format(java.util.Date(createTime))
                }
            }
        }
    }

    fun changeOpenNotify() {
        // Any value other than 1, not just 0, switches to 1.
        noticeFlag = if (isOpenNotify()) {
            0
        } else {
            1
        }
    }

    fun isOpenNotify(): Boolean {
        return noticeFlag == 1
    }

    // 无参构造
    constructor() : this(0, 0, 0, 0, "", "", "", "", 0, 0, 0, 0, 0)
}
