/*
 * Declares an empty suspending extension on ForYouFragment; calling it does nothing.
 */
package app.news.home

internal suspend fun ForYouFragment.forYouInitAdapterCoroutine() {
}
