package app.newsfeed2

import android.view.View

// Click action that does nothing.
object IgnoreViewAction : Function1<View, Unit> {
    /**
     * Takes any view and returns without touching it.
     */
    override fun invoke(it: View) {
    }
}
