package toast

import android.app.Application
import app.view.ViewFactory

/**
 * The toast entry set up in NewsApplication.onCreate: the application, the manager that shows the
 * toasts and the style (the view factory) they are drawn with.
 */
object ToastUtils {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    var manager: ToastManager? = null

    @JvmStatic
    var style: ViewFactory<*>? = null

    /** Shows a string resource through the manager. */
    @JvmStatic
    fun show(resId: Int) {
        show(application.getText(resId))
    }

    /** Shows text through the manager. */
    @JvmStatic
    fun show(text: CharSequence) {
        manager?.show(text)
    }
}
