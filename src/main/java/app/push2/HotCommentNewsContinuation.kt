package app.push2

import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads hot-comment news and hands it to the callback.
 */
internal class HotCommentNewsContinuation(
  private val dataSource: PushDataSource,
  private val newsList: PushCallback<News>,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    dataSource.getHotCommentNewsData(newsList)
  }
}
