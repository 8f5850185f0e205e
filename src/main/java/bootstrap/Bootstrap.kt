package bootstrap

import android.app.Application

/**
 * The first step of NewsApplication.attachBaseContext, in every process: keeps the application
 * before onCreate runs, for code reached that early.
 */
object Bootstrap {

    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
