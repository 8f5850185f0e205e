/*
 * Refreshes the floating text-to-speech player over the current activity, and does nothing when
 * there is no current activity or no float view instance. When restoreView is set, it switches to
 * the TTS layout, rebuilds the manager view at its old coordinates, re-adds it if it was attached
 * before, then attaches. In every case it binds a PlayerViewBinder to the panel, attaches to the
 * activity, and sets toggle, next and play click listeners on the panel's cached views.
 */
package com.telrenia.android.localnews.core.push.receiver

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import pf.FloatViewManager
import sf.FloatViewAttachable
import sf.FloatViewImpl
import app.tts.ActionClickListener
import app.tts.ExpandToggleListener
import app.tts.PlayClickListener
import app.tts.PlayerViewBinder
import app.startup.ActivityTracker

class UpdateFloatViewLambda(
    private val restoreView: Boolean,
    private val enabled: Boolean
) {
    fun update() {
        val activity = ActivityTracker.finder.currentActivity()
        if (activity != null) {
            val view = FloatViewManager.instance()
            if (view != null) {
                if (restoreView) {
                    // The casts assume the FloatViewManager instance is a FloatViewImpl that also
                    // implements FloatViewAttachable; any other type throws ClassCastException.
                    val impl = view as FloatViewImpl
                    impl.helper.layoutId = R.layout.layout_float_tts
                    if (impl.containerView() != null) {
                        // Read before rebuilding, because the rebuild replaces managerView.
                        val attached = impl.isManagerViewAttached()
                        // keep the current position so the rebuilt view shows up in the same place
                        val oldView = impl.managerView
                        // With no old view, the rebuilt view is placed at 0f, 0f.
                        val x = oldView?.x ?: 0f
                        val y = oldView?.y ?: 0f
                        impl.rebuildManagerView()
                        val managerView = impl.managerView
                        // START or TOP gravity makes the restored x and y count from the
                        // container's top-left corner.
                        if (managerView != null) {
                            (managerView.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.START or Gravity.TOP
                            managerView.x = x
                            managerView.y = y
                            managerView.helper.logger?.debug("fxView-updateManagerView-> RestoreLocation  x->$x,y->$y")
                        }
                        if (attached) {
                            impl.containerView()?.addView(impl.managerView)
                        }
                    }
                    (view as FloatViewAttachable).attach(activity)
                }
                // Combines the app-wide TTS setting with this call's enabled flag and applies both
                // to the panel present before attaching.
                val binder = PlayerViewBinder(
                    NewsApplication.appHelper.isTtsEnabled(),
                    enabled
                )
                val v = view as FloatViewImpl
                val currentPanel = v.panel
                if (currentPanel != null) {
                    binder.bind(currentPanel)
                }
                (view as FloatViewAttachable).attach(activity)
                // The panel is read again after attaching, so the listeners go onto the panel
                // present at that point.
                val panel = v.panel
                if (panel != null) {
                    val ivToggle = panel.findCachedView(R.id.iv_toggle) as ImageView?
                    ivToggle?.setOnClickListener(ExpandToggleListener(panel, view))
                    val ivNext = panel.findCachedView(R.id.iv_next) as ImageView?
                    ivNext?.setOnClickListener(ActionClickListener(panel, view, 0))
                    val ivPlay = panel.findCachedView(R.id.iv_play) as ImageView?
                    ivPlay?.setOnClickListener(PlayClickListener)
                }
            }
        }
    }
}
