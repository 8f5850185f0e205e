package app.push2

/**
 * Answer of a push-news load: onSuccess with the news to show, or onFailed when there is none.
 */
interface PushCallback<T> {
    fun onSuccess(t: T)

    fun onFailed()
}
