/*
 * Scrolls the rating dialog's scroll view to its bottom when the object is invoked as a function.
 */
package app.dialog

import android.view.View
import ui.binding.RateDialogBinding

class ScrollToEndJob (private val binding: RateDialogBinding) {
    operator fun invoke() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

}
