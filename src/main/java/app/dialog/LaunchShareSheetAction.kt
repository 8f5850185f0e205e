/*
 * Callable action that starts a coroutine in the host activity's lifecycle scope to run delComment
 * on the held DelCommentDialog.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LaunchShareSheetAction(private val fragment: DelCommentDialog) : () -> Unit {

    override fun invoke() {
        // requireActivity throws if the fragment is no longer attached.
        val activity: FragmentActivity = fragment.requireActivity()
        val lifecycleScope = activity.lifecycleScope
        lifecycleScope.launch {
            fragment.delComment()
        }
    }

}
