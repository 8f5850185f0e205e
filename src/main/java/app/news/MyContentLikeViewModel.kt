/*
 * Holds the state that getUserLikeList and getFullContentNews work on. It provides a repository
 * over NewsDb for local news, plus three LiveData fields those functions post to from their
 * coroutines for the UI to observe: like pages, a loading flag and the full news.
 */
package app.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent
import app.news.db.DbNewsRepository

class MyContentLikeViewModel : ViewModel() {
    val repository = DbNewsRepository(
        NewsDb.getInstance(
            NewsApplication.appHelper.getContext()
        )
    )

    val likeListLiveData = MutableLiveData<Pair<Int, List<UserContent>>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val fullNewsLiveData = MutableLiveData<News>()
}
