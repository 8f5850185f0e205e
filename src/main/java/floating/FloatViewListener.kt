package floating

import android.view.View

/** Told when the floating window's view has been inflated, so its content can be bound. */
interface FloatViewListener {
    fun onViewCreated(view: View)
}
