package app.push

/**
 * Ids of the news-push notifications. NotificationHelper.nextNotificationId puts each id it hands
 * out in releasedIds (posted to the shade); NotificationIdReceiver moves an id to usedIds when its
 * notification is swiped away, after which the id may be handed out again.
 */
object NotificationIdPool {
    val usedIds: MutableList<Int> = ArrayList()
    val releasedIds: MutableList<Int> = ArrayList()
}
