package app.tasks

/** The queue a logged task runs on: its tag leads each log line (AppUtils.logMessage). */
class LogContext(val tag: String)
