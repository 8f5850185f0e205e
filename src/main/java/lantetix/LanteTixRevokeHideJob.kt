/*
 * Coroutine body that waits three seconds, fades the activity's revoke action out over 600 ms,
 * hides it, and then calls flushPendingNews with null.
 */
package lantetix

import android.view.View
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LanteTixRevokeHideJob(
  private val activity: LanteTixActivity,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    delay(3000)
    val params = Fade()
    params.duration = 600
    params.addTarget(activity.binding.actionRevoke)
    // The delayed transition has to begin before the visibility change, so that the change plays
    // as a fade and not as an instant hide.
    TransitionManager.beginDelayedTransition(activity.binding.actionRevoke, params)
    val actionRevoke = activity.binding.actionRevoke
    actionRevoke.visibility = View.GONE
    activity.flushPendingNews(null)
  }
}
