/*
 * Moves the like update for a comment or reply onto the IO dispatcher by handing it to
 * LikeChangeCoroutine, which switches back to Main to notify the adapter.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentLikeCoroutine(
    private val event: CommentLikeChangeEvent,
    private val activity: CommentListActivity
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            LikeChangeCoroutine(event, activity).invoke()
        }
    }
}
