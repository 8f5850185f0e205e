/*
 * Suspend function object that, given an ApiService, calls fetchHotCommentNews and returns its
 * page response of news, so a caller can run it as a request lambda.
 */
package app.push2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import zd.ApiService

internal class HotCommentNewsDataRetLambda : suspend (ApiService) -> BaseResponse<PageResponse<News>> {

  override suspend fun invoke(apiService: ApiService): BaseResponse<PageResponse<News>> {
    return apiService.fetchHotCommentNews()
  }
}
