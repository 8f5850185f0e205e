package app.util

/**
 * One push-reminder check, run by PushStarter.
 */
interface ReminderCallback {
    fun checkPushReminders()
}
