/*
 * Closes a ScoreDialog on its lifecycle scope, hiding the keyboard first and printing any failure.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun ScoreDialog.closePop() {
    lifecycleScope.launch {
        kotlin.runCatching {
            binding?.let {
                hideKeyboard(it)
            }
            dismiss()
        }.onFailure { it.printStackTrace() }
    }
}
