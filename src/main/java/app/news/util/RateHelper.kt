package app.news.util

/**
 * The rating prompt's pending request and whether it has been shown. ScoreDialog clears both when
 * it is asked to show again after its one showing.
 */
object RateHelper {

    var pending: Any? = null

    var shown = false

    fun reset() {
        pending = null
        shown = false
    }
}
