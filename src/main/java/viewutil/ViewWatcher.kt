package viewutil

import android.view.View

/** Runs work once a view is attached to a window. */
object ViewWatcher {

    /** Runs [task] now if [view] is attached, else once it is attached (one time). */
    @JvmStatic
    fun attach(view: View, task: Runnable) {
        if (view.isAttachedToWindow) {
            task.run()
            return
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                task.run()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
