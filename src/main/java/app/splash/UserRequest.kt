package app.splash

import zd.ApiService

/**
 * Takes an ApiService and returns its fetchUserPower call.
 */
val UserRequest = { it: ApiService ->
    it.fetchUserPower()
}
