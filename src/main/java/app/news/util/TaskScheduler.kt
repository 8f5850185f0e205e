package app.news.util

import java.util.concurrent.ScheduledExecutorService

/**
 * The periodic tasks DelayedInitTask schedules on its single background thread, with that thread's
 * executor. One run executes every task in order.
 */
class TaskScheduler(
    val tasks: List<TaskRunner.NewsSectionType>,
    val executor: ScheduledExecutorService
) {
    fun runTasks() {
        for (task in tasks) {
            // A task that throws is printed and the rest still run; an exception escaping the
            // run would stop the repeating schedule.
            try {
                task.execute()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
