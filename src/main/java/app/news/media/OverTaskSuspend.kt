/*
 * Saves the latest follow refresh task's results, if one exists.
 */
package app.news.media

suspend fun OverTaskSuspend() {
    MediaFollowRefreshTask.current?.over()
}
