package utils

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.main.BaseDialogFragment
import java.util.LinkedList

/**
 * MainActivity's dialogs and popups, shown one at a time in the order they were enqueued: a
 * dialog fragment through the activity's fragment manager, a popup dropped down from the
 * activity's root view. The next one shows once the current one is gone (dismissed, or never
 * shown), and only while the activity is resumed.
 */
object DialogQueue {

    val queue = LinkedList<Any>()

    /** The item on screen, or waiting to be found gone */
    var current: Any? = null

    /** Set while an item of the queue is being shown */
    var busy = false

    /** Set by MainActivity between onResume and onPause */
    var resumed = false

    var fragmentManager: FragmentManager? = null

    var container: View? = null

    private const val CHECK_INTERVAL = 300L

    fun enqueue(item: Any) {
        if (item !== current && !queue.contains(item)) {
            queue.add(item)
        }
    }

    /**
     * Shows the next item unless one is still on screen or the activity is paused.
     */
    fun flush() {
        current?.let {
            if (isShowing(it)) return
            current = null
        }
        if (!resumed) {
            busy = false
            return
        }
        val next = queue.poll()
        if (next == null) {
            busy = false
            return
        }
        busy = true
        current = next
        try {
            when (next) {
                is BaseDialogFragment<*> -> fragmentManager?.let { next.showDialog(it) }
                is DialogFragment -> fragmentManager?.let { next.show(it, next.javaClass.toString()) }
                is PopupWindow -> next.showAsDropDown(container)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        watch(next)
    }

    /**
     * Looks again after a short wait: a fragment is added on the main loop's next pass, a popup
     * shows at once or not at all. When the item is gone the queue moves on.
     */
    private fun watch(item: Any) {
        val view = container ?: return
        view.postDelayed({
            if (current !== item) return@postDelayed
            if (isShowing(item)) {
                watch(item)
            } else {
                current = null
                flush()
            }
        }, CHECK_INTERVAL)
    }

    private fun isShowing(item: Any): Boolean = when (item) {
        is DialogFragment -> item.isAdded
        is PopupWindow -> item.isShowing
        else -> false
    }
}
