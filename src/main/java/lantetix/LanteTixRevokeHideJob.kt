package lantetix

import android.view.View
import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LanteTixRevokeHideJob(
  private val activity: LanteTixActivity,
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    // The revoke action stays visible for 3 s before it is hidden.
    delay(3000)
    val params = q1.c_2()
    params.e = 600
    params.c(activity.binding.actionRevoke)
    q1.k_2.a(activity.binding.actionRevoke, params)
    val actionRevoke = activity.binding.actionRevoke
    actionRevoke.visibility = View.GONE
    // Pending news is flushed only after the revoke action is gone.
    activity.flushPendingNews(null)
  }
}
