package app.newsfeed2

import android.view.View

// Click action that does nothing.
object EmptyClickLambda : (View) -> Unit {

    /**
     * A single shared instance serves as a click action that does nothing.
     */
    override fun invoke(view: View) = Unit
}
