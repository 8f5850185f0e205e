/*
 * Holds the state of one comment list screen: local comment records and how many are hidden,
 * LiveData for the total count and for each loaded page, a loading flag, and a database
 * repository.
 */
package app.reply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.db.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.CommentRecord
import java.util.concurrent.atomic.AtomicBoolean

class CommentListViewModel : ViewModel() {

    val comments = ArrayList<CommentRecord>()

    var hiddenCount = 0

    val totalCount = MutableLiveData<Int>()
    val pageResult = MutableLiveData<Pair<Int, List<CommentModel>>>()
    /**
     * getCommentList switches this from false to true, so local records are read only while it is
     * still false.
     */
    val loading = AtomicBoolean(false)

    val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
}
