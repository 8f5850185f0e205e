package app.tasks

/** A task as AppUtils.logMessage logs it: its message. */
class LogEvent(val message: String)
