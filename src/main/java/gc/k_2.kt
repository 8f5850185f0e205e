package gc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows toasts on the main thread with the current style [d] (an ic.a_2 gives the offset).
 */
class k_2 {
    @JvmField
    var d: Any? = null

    fun show(context: Context, text: CharSequence) {
        val run = Runnable {
            val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
            val style = d
            if (style is ic.a_2) {
                toast.setGravity(style.gravity, 0, style.yOffset)
            }
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else Handler(Looper.getMainLooper()).post(run)
    }
}
