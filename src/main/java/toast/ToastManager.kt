package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.view.ViewFactory

/**
 * Shows the app's toasts: the application, the lifecycle callbacks that know the activity in front,
 * and the factory of the message view. NewsApplication.onCreate fills all three; showToast
 * (ViewExtKt) sets the distance from the bottom (yOffset, px) before each toast.
 */
class ToastManager {
    lateinit var application: Application
    var activityCallbacks: ToastActivityCallbacks? = null
    var messageFactory: ViewFactory<*>? = null
    var yOffset: Int = 0

    /** Shows text in the message view, on the main thread; long texts stay longer. */
    fun show(text: CharSequence) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            val toast = Toast(application)
            val factory = messageFactory
            if (factory != null) {
                val view = factory.createView(activityCallbacks?.foregroundActivity ?: application)
                (view.findViewById<TextView>(android.R.id.message) ?: view as? TextView)?.text = text
                @Suppress("DEPRECATION")
                toast.view = view
            } else {
                toast.setText(text)
            }
            toast.duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            toast.show()
        }
    }
}
