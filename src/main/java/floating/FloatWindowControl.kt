/*
 * Shows one floating view over whichever activity is current. attach inflates the view once, then
 * re-adds it to each allowed activity's content frame with the configured gravity and margins.
 * detach removes it from the frame it sits in, and cancel drops the view and its entry in
 * FloatWindowManager.
 */
package floating

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/** One floating window: its view, moved from the content frame of one activity to the next. */
class FloatWindowControl(val config: FloatWindowConfig, private val provider: FloatPlatformProvider) {
    var view: View? = null
        private set
    /**
     * Held weakly so that this window does not keep a finished activity's frame alive.
     */
    private var container: WeakReference<FrameLayout>? = null

    /** Adds the window over activity if the config allows it there. */
    @SuppressLint("ClickableViewAccessibility")
    fun attach(activity: Activity) {
        if (!config.isAllowed(activity.javaClass)) return
        val parent = provider.containerOf(activity) ?: return
        // The view is already in this frame; adding it again would throw, because a view can have
        // only one parent.
        if (container?.get() === parent && view?.parent === parent) return
        detach()
        // The view is inflated once and reused for every later activity, so the offsets, listeners
        // and onViewCreated are applied only the first time.
        val floatView = view ?: LayoutInflater.from(activity).inflate(config.layoutId, parent, false).also {
            view = it
            it.translationX = config.offsetX.toFloat()
            it.translationY = config.offsetY.toFloat()
            if (config.enableClickListener) it.setOnClickListener(config.clickListener)
            if (config.enableTouch) it.setOnTouchListener { v, e -> onTouch(v, e) }
            config.viewListener?.onViewCreated(it)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            if (config.gravity == 4) Gravity.BOTTOM or Gravity.END else Gravity.TOP or Gravity.START
        )
        params.bottomMargin = config.borderMargin.bottom.toInt()
        params.rightMargin = config.borderMargin.right.toInt()
        params.topMargin = config.borderMargin.top.toInt()
        params.leftMargin = config.borderMargin.left.toInt()
        parent.addView(floatView, params)
        container = WeakReference(parent)
        config.logger?.debug("fxView-attach-> ${activity.javaClass.simpleName}")
    }

    /** Takes the window off the activity it is shown over. */
    fun detach() {
        val floatView = view ?: return
        container?.get()?.removeView(floatView)
        container = null
    }

    /** Removes the window for good. */
    fun cancel() {
        detach()
        view = null
        FloatWindowManager.controls.remove(config.tag)
        FloatWindowManager.unregisterLifecycleIfIdle()
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean = config.onTouch(view, event)
}
