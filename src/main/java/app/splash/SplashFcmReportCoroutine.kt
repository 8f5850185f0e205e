package app.splash

import zd.ApiServiceHolder
import app.http.api.RequestExecutor

suspend fun reportSplashFcm() {
    // Calls activateUser through RequestExecutor.fetch; the response is not used here.
    RequestExecutor.fetch(ApiServiceHolder) {
        it.activateUser()
    }
}
