package app.news.home

/**
 * The step ForYouFragment launches on Dispatchers.IO when it sets up its views. It captures
 * nothing from the fragment, and no file of the tree says what it did, so it has no body.
 */
class ForyouStartupTask {
    suspend fun run() {
    }
}
