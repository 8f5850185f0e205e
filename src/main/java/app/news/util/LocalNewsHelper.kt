package app.news.util

/**
 * Local news cache of the main screen. ForyouNewsEventHandler logs it and calls refresh when the
 * hot word popup is blocked; refresh drops the held value so the next read starts anew.
 */
object LocalNewsHelper {
    var cache: Any? = null

    fun refresh() {
        cache = null
    }
}
