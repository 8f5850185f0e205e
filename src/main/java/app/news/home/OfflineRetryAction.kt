package app.news.home

import app.functions.ResultFunction

/**
 * Retry of the For You offline error view: reloads the feed from the start.
 */
class OfflineRetryAction(private val fragment: ForYouFragment) : ResultFunction<Unit> {
    override fun invoke() {
        fragment.resetFeed()
    }
}
