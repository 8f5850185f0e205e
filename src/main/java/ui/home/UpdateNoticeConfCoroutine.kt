/*
 * Sends the push, comment and reply notification switches to the server through a request flow.
 * Success does nothing, while a failure posts an empty list to the given view model's
 * noticesLiveData.
 */
package ui.home

import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import java.util.concurrent.CancellationException
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy

suspend fun noticeConfCoroutine(
    pushSwitch: Int,
    newsComment: Int,
    newsReplies: Int,
    instance: NoticeViewModel
) {
    val flow = ApiServiceHolder.requestFlow {
        setNoticeConfig(
            NoticeConfigReq(
                pushSwitch,
                newsComment,
                newsReplies
            )
        )
    }
    // The retry filter answers true only for a CancellationException; any other error goes to
    // onError.
    ApiServiceHolder.collectRequest(flow, retryPolicy = RetryPolicy(true, object : ErrorFilter {
        override fun shouldRetry(exception: Throwable): Boolean = exception is CancellationException
    }), onError = {
        instance.noticesLiveData.postValue(ArrayList())
    }) {
        // Nothing to do on success
    }
}
