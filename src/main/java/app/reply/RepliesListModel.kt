/*
 * Holds the reply screen's state for the lifetime of the ViewModel: local hide and like ids, the
 * latest response posted to replies, and a loading flag that keeps the database read to a single
 * time.
 */
package app.reply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

internal class RepliesListModel : ViewModel() {

	internal val db: NewsDb = NewsDb.getInstance(NewsApplication.appHelper.getContext())
	@JvmField val hiddenReplyIds: MutableSet<Long> = LinkedHashSet()
	val likedReplyIds: MutableSet<Long> = LinkedHashSet()
	val replies: MutableLiveData<ReplyList> = MutableLiveData()
	val loading: AtomicBoolean = AtomicBoolean(false)

	fun loadReplies(newsId: Long, commentId: Long, pageNo: Int, fromRemind: Boolean) {
		// Each request runs in viewModelScope and is cancelled when the ViewModel is cleared.
		viewModelScope.launch { getReplyList(newsId, commentId, pageNo, fromRemind) }
	}

}
