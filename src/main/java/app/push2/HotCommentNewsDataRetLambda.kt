package app.push2

import zd.ApiService

/**
 * Request body that fetches hot-comment news from the API service.
 */
internal class HotCommentNewsDataRetLambda : suspend (ApiService) -> HttpResult<List<PushNewsItem>> {

  override suspend fun invoke(apiService: ApiService): HttpResult<List<PushNewsItem>> {
    return apiService.fetchHotCommentNews()
  }
}
