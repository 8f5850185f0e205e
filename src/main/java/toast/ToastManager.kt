package toast

import android.app.Application
import app.view.ViewFactory

/**
 * Shows the app's toasts: the application, the lifecycle callbacks that know the activity in front,
 * and the factory of the message view. NewsApplication.onCreate fills all three.
 */
class ToastManager {
    lateinit var application: Application
    var activityCallbacks: ToastActivityCallbacks? = null
    var messageFactory: ViewFactory<*>? = null
}
