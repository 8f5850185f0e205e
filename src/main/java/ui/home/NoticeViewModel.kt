/*
 * Backs the notices screen. getNotice pages through reminders from the server by sequence number
 * and appends each page to one growing list. Items newer than a boundary id saved in MMKV are
 * placed first, followed by a divider. The other suspend functions hand off to helper classes that
 * read the repository and post their outcomes through the live data fields here. nextSequence 0
 * marks the first page, and hasMore stops further paging.
 */
package ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import app.news.db.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import zd.ApiServiceHolder

class NoticeViewModel : ViewModel() {
    /**
     * The helper classes also read and write news through this repository.
     */
    val repository =
        DbNewsRepository(NewsDb.getInstance(NewsApplication.getApplication()))

    /**最近的通知记录列表*/
    val noticesLiveData = MutableLiveData<List<NoticeModel>>()

    /**
     * Receives null when the news cannot be found locally or fetched.
     */
    val newsLiveData = MutableLiveData<News>()
    /**
     * True only while a network fetch for a full news item is pending.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<Pair<Long, Boolean>>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<Triple<Boolean, Long, Long>>()

    /**通知记录列表*/
    private val notices = ArrayList<NoticeModel>()

    /**服务器基准*/
    private var nextSequence = 0L

    /**本地参考*/
    private var lastNoticeId = -1L
    /**
     * Cleared once the server answers with next_sequence 0, after which getNotice returns at once.
     */
    var hasMore = true

    fun getNotice() {
        if (!hasMore) {
            return
        }
        // The work runs on the IO dispatcher, so every result is sent with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // The boundary is reloaded only on the first page, so later pages split against the
            // same id.
            if (nextSequence == 0L) {
                //先从磁盘拿取最近的通知id
                lastNoticeId = try {
                    // -1 means no boundary is stored, and then every item is treated as older.
                    MMKV.defaultMMKV().decodeLong("last_notice_id", -1L)
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            }
            ApiServiceHolder.collectRequest(
                flow = ApiServiceHolder.requestFlow {
                    queryRemind(
                        NoticeReq(nextSequence)
                    )
                },
                retryPolicy = RetryPolicy(true, ErrorFilter { it is CancellationException }),
                onError = {
                    noticesLiveData.postValue(ArrayList())
                }
            ) { resp ->
                if (nextSequence == 0L && resp.max_sequence != 0L) {
                    //代表服务器有历史通知 将id存起来 下次进入时 以此id为界限分割最新最近的通知记录
                    try {
                        // The id saved here is read back only on the next first-page load, not for
                        // the pages of this session.
                        MMKV.defaultMMKV().p("last_notice_id", resp.max_sequence)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val result1 = resp.list
                // A null list posts nothing, but the paging state below is still advanced.
                if (result1 !== null) {
                    if (result1.isNotEmpty()) {
                        // With no max_sequence from the server, the first item's id becomes the
                        // boundary for the next visit.
                        if (nextSequence == 0L && resp.max_sequence == 0L) {
                            //以当前为最后一条基准 下次将不会标记最近的通知记录
                            try {
                                MMKV.defaultMMKV().p("last_notice_id", result1[0].id)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        //进行排序处理 ---> 历史数据本地没有记录id 则在此时此刻被全部分类为历史数据
                        if (lastNoticeId == -1L) {
                            result1.forEach {
                                notices.add(NoticeModel.NoticeItem(it))
                            }
                        } else {
                            val behindList = ArrayList<NoticeModel>()
                            val newList = ArrayList<NoticeModel>()
                            result1.forEach {
                                // Example: with boundary 50 and ids 53, 51, 50, 48, the list gets
                                // 53, 51, a divider, then 50 and 48; each page with newer items
                                // adds its own divider.
                                if (it.id <= lastNoticeId) {
                                    behindList.add(NoticeModel.NoticeItem(it))
                                } else {
                                    newList.add(NoticeModel.NoticeItem(it))
                                }
                            }
                            if (newList.isNotEmpty()) {
                                notices.addAll(newList)
                                notices.add(NoticeModel.NoticeDividerItem())
                            }
                            notices.addAll(behindList)
                        }
                        // The same ArrayList instance is posted each time, holding every page
                        // loaded so far.
                        noticesLiveData.postValue(notices)
                    } else {
                        // An empty page posts the accumulated list.
                        noticesLiveData.postValue(notices)
                    }
                }
                // Runs only on success. onError posts an empty list and leaves nextSequence
                // unchanged, so the next call asks for the same page again.
                hasMore = resp.next_sequence != 0L
                nextSequence = resp.next_sequence
            }
        }
    }

    /** Posts the news of newsId to newsLiveData, from the database or else from the server. */
    suspend fun fetchFullContentNews(newsId: Long) {
        FullContentNewsFetch(this, newsId).fetch()
    }

    /** Deletes one reminder; the outcome goes to resultLiveData. */
    suspend fun deleteRemind(remindId: Long) {
        NoticeDeleteRemindTask(this, remindId).run()
    }

    /** Deletes every reminder; the outcome goes to refreshLiveData. */
    suspend fun deleteAllRemind() {
        NoticeDeleteAllRemindTask(this).run()
    }

    /** Sets the notify flag of a comment or reply; the outcome goes to stateLiveData. */
    suspend fun setCommentRemind(commentId: Long, replyId: Long, newsId: Long, flag: Boolean) {
        SetCommentRemindCoroutine(commentId, replyId, newsId, flag)
    }

    /** Sends the reply, refer and like notice switches, each as 1 (on) or 0 (off). */
    suspend fun updateNoticeConf(reply: Boolean, refer: Boolean, like: Boolean) {
        noticeConfCoroutine(if (reply) 1 else 0, if (refer) 1 else 0, if (like) 1 else 0, this)
    }
}
