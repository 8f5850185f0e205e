package app.tasks

import java.util.logging.Logger

/** The logger task lines go to (AppUtils.logMessage). */
object Logging {
    @JvmStatic
    val logger: Logger = Logger.getLogger(Logging::class.java.name)
}
