package app.splash

import zd.ApiServiceHolder
import app.http.api.RequestExecutor

suspend fun reportSplashFcm() {
    // Calls activateUser through RequestExecutor.fetchWithDefaults; the response is not used here.
    RequestExecutor.fetchWithDefaults(ApiServiceHolder) {
        it.activateUser()
    }
}
