/*
 * Callbacks for view attach, detach, pause, resume, stop and click; only attach receives the View.
 */
package app.ui.callbacks

import android.view.View

interface ViewEventCallbacks {
    fun onViewDetach()

    fun onViewAttach(layoutView: View)

    fun onViewPause()

    fun onViewResume()

    fun onViewStop()

    fun onViewClick()
}
