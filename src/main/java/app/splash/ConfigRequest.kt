/*
 * Lambda that returns the given ApiService's fetchUserInfo call.
 */
package app.splash

import zd.ApiService

val ConfigRequest = { it: ApiService ->
    it.fetchUserInfo()
}
