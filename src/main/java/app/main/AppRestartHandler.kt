/*
 * Restarts the app on a RestartAppCommand by finishing the activity, starting the package's launch
 * intent with CLEAR_TOP and killing this process. Without a launch intent it only finishes the
 * activity.
 */
package app.main

import android.content.Intent
import android.os.Process
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.ui.MainActivity

class AppRestartHandler(private val activity: MainActivity) : (RestartAppCommand) -> Unit {
    override fun invoke(event: RestartAppCommand) {
        activity.apply {
            finish()
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
                Process.killProcess(Process.myPid())
            }
        }
    }
}
