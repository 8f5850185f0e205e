/*
 * Notice rows need a Notice, while dividers may carry none.
 */
package com.telrenia.android.localnews.model

sealed class NoticeModel {
    data class NoticeItem(var notice: Notice) : NoticeModel()

    data class NoticeDividerItem(var notice: Notice? = null) : NoticeModel()
}
