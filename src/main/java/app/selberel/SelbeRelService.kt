package app.selberel

import app.news.db.DbNewsRepository
import app.news.util.AppScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.SelbeRel
import com.telrenia.android.localnews.network.req.DownloadReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import zd.ApiServiceHolder

/**
 * Downloads news for offline reading: count_download_key news (20 unless set) are fetched, stored
 * as type "offline" and listed in SelbeRel. Progress goes out as OfflineEvent (start with the
 * total, one step per stored news, then end, no data or failure). One download runs at a time.
 */
object SelbeRelService {
    @Volatile
    var isDownloading = false

    /** On Wi-Fi (the caller has checked the auto-download setting) a download starts. */
    fun onNetworkChanged(isWifi: Boolean) {
        if (isWifi) {
            download()
        }
    }

    fun download() {
        if (isDownloading) return
        isDownloading = true
        AppScope.launch {
            try {
                val count = try {
                    MMKV.defaultMMKV().decodeInt("count_download_key", 20)
                } catch (e: Exception) {
                    e.printStackTrace()
                    20
                }
                val result = ApiServiceHolder.fetchWithDefaults {
                    it.fetchDownloadNews(DownloadReq(count)).first()
                }
                val list = result.data?.data?.list
                if (list.isNullOrEmpty()) {
                    post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_NO_DATA, 0, 0))
                    return@launch
                }
                post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_START, 0, list.size))
                val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
                list.forEachIndexed { index, news ->
                    news.type = "offline"
                    repository.insertUpdateNews(news)
                    repository.db.selbeRelDao().insertOrUpdate(SelbeRel(news.newsId))
                    post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_DOWN, index + 1, list.size))
                }
                post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, list.size, list.size))
            } catch (e: Throwable) {
                e.printStackTrace()
                post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_FAIL, 0, 0))
            } finally {
                isDownloading = false
            }
        }
    }

    private fun post(event: OfflineEvent) {
        EventBusHolder.get().post(OfflineEvent::class.java.name, event)
    }
}
