package b5

import app.news.util.TaskScheduler

/**
 * The scheduled run of a TaskScheduler; kind 1 runs all its tasks.
 */
class TaskSchedulerRunnable(private val scheduler: TaskScheduler, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> scheduler.runTasks()
        }
    }
}
