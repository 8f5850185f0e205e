/*
 * Takes a News item and looks up the stored copy by its id and type fields on the IO dispatcher.
 * It caches that row as Gson JSON in MMKV under "deep_link_news", or removes the key when no row
 * matches. After the IO block returns, the coroutine goes back to the lifecycle scope's main
 * dispatcher. There it adds the deep-link extras to the intent it was given, but only if the
 * activity is still alive.
 */
package app.splash

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.share.ShareHelper

class DeepLinkLaunchAction(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val deepLinkValue: String,
    private val norEventFrom: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String
) : (News) -> Unit {
    /**
     * The argument only supplies lookup keys. What gets cached is the database row, not this
     * object.
     */
    override fun invoke(newsWithFull: News) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val news = activity.dbLazy.value.getNewsByPrecise(newsWithFull.newsId, newsWithFull.type, newsWithFull.newsType)
                try {
                    val mmkv = MMKV.defaultMMKV()
                    // With no matching row, the key is removed, so "deep_link_news" never keeps a
                    // value from an earlier lookup.
                    if (news == null) {
                        mmkv.removeValueForKey("deep_link_news")
                    } else {
                        val str = ShareHelper.getGson().toJson(news)
                        try {
                            MMKV.defaultMMKV().encode("deep_link_news", str)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs only after withContext completes, so the extras are added after the cache
            // write. Nothing is added if the activity is finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                intent.putExtra("intent_param_from", 13)
                intent.putExtra("deep_link_value", deepLinkValue)
                intent.putExtra("nor_event_from_str", norEventFrom)
                intent.putExtra("email", email)
                intent.putExtra("email_id", emailId)
                intent.putExtra("news_id", newsId)
                Log.e("preLoadDeepLinkNews", "保存新闻到mmkv")
            }
        }
    }
}
