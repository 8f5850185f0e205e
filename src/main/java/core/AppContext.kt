package core

import android.app.Application

/**
 * The application, kept for code that has no context of its own. NewsApplication.onCreate sets it
 * in the main process.
 */
object AppContext {
    @JvmStatic
    lateinit var application: Application
}
