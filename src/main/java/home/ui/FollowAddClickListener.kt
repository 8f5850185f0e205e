/*
 * Handles the home follow-add click by submitting the Home_Follow_Add_Click event to both
 * analytics channels, then forwarding the view to the owning card holder's callback.
 */
package home.ui

import app.news.util.AnalyticsHelper
import android.text.TextUtils
import android.view.View
import app.analytics2.AnalyticsManager
import com.telrenia.android.localnews.NewsApplication

public class FollowAddClickListener(private val holder: NewsCardViewHolder) : (View) -> Unit {
  override operator fun invoke(it: View) {
    if (!TextUtils.isEmpty("Home_Follow_Add_Click")) {
      AnalyticsManager.instance.submitRawEvent("Home_Follow_Add_Click", null)
      val companion = NewsApplication
      companion.INSTANCE
      if (!TextUtils.isEmpty("Home_Follow_Add_Click")) {
        AnalyticsHelper.logEvent("Home_Follow_Add_Click", null)
      }
    }
    // Passes an empty string as the item and 12 as the action code.
    holder.onClickListener.invoke(it, "", 12)
  }
}
