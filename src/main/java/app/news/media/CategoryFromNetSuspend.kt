/*
 * Fetches the media categories through the given API service.
 */
package app.news.media

import zd.ApiService

internal suspend fun CategoryFromNetSuspend(service: ApiService) = service.fetchMediaCategories()
