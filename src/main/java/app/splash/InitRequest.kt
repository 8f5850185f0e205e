/*
 * Lambda that calls initEnter on the given ApiService with a new InitType.
 */
package app.splash

import zd.ApiService
import com.telrenia.android.localnews.network.req.InitType

val InitRequest = { it: ApiService ->
    it.initEnter(InitType())
}
