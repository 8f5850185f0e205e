/*
 * Exposes one ApiService, taken from the inherited api at initialization.
 */
package zd

import app.http.api.BaseApiClient

object ApiServiceHolder : BaseApiClient<ApiService>() {

    lateinit var service: ApiService

    init {
        service = api
    }
}
