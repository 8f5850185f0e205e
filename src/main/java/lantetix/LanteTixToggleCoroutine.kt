/*
 * Coroutine body that changes a news item's collection state on the server. It sends addCollection
 * when favor is false and cancelCollection when it is true. On success, both paths pass favorCount
 * to v_2.s and post a LanteTixEvent with code 2.
 */
package lantetix

import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.LanteTixEvent
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.model.News
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import kotlinx.coroutines.CoroutineScope

internal class LanteTixToggleCoroutine(
  private val favor: Boolean,
  private val news: News,
  private val viewModel: LanteTixViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (!favor) {
      val flow = ApiServiceHolder.requestFlow { addCollection(CommonNewsIdReq(news.newsId)) }
      ApiServiceHolder.collectRequest(
        flow,
        onSuccess = {
          v_2.s(it.favorCount)
          news.toString()
          val event = LanteTixEvent(2)
          (EventBusHolder.get() as EventBus?)?.post(LanteTixEvent::class.java.name, event)
        },
      )
    } else {
      val flow = ApiServiceHolder.requestFlow { cancelCollection(CommonNewsIdReq(news.newsId)) }
      // Only the cancel path calls setNewsFlag on the local row. This runs before the event is
      // posted.
      ApiServiceHolder.collectRequest(
        flow,
        onSuccess = {
          viewModel.newsDb.newsDao()
            .setNewsFlag(news.newsId, news.mediaId)
          v_2.s(it.favorCount)
          news.toString()
          val event = LanteTixEvent(2)
          (EventBusHolder.get() as EventBus?)?.post(LanteTixEvent::class.java.name, event)
        },
      )
    }
  }
}
