/*
 * Maps an ApiService to its checkVersion call, typed as Any.
 */
package ui.home

import zd.ApiService

object RequestVersionFlow : (ApiService)-> Any {
    override fun invoke(api: ApiService) = api.checkVersion()
}
