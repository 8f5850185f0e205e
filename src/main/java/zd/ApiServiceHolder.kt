package zd

import app.http.api.BaseApiClient

object ApiServiceHolder : BaseApiClient<ApiService>() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var service: ApiService
}
