package app.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.db.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * 我的评论列表ViewModel
 */
class MyContentCommentViewModel : ViewModel() {

    // 数据库仓库，用于本地数据缓存
    val repository = DbNewsRepository(
        NewsDb.getInstance(NewsApplication.appHelper.getContext())
    )

    // 评论列表LiveData，包含下一页页码和数据列表
    val userComments = MutableLiveData<Pair<Int, List<UserContent>>>()

    // 加载状态LiveData
    val loading = MutableLiveData<Boolean>()

    // 单个新闻LiveData，用于获取完整新闻内容
    val news = MutableLiveData<News?>()
}
