package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.home.ForYouFragment
import app.news.home.NewsItemClickHandler
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and lets IO work finish) until [done] holds, for at most 20 s. */
fun waitFor(done: () -> Boolean): Boolean {
    repeat(400) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
    return done()
}

/** The next activity [activity] starts, waited for as [waitFor] waits; null when none is. */
fun nextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    waitFor {
        next = shadowOf(activity).nextStartedActivity
        next != null
    }
    return next
}

/** Lays the list out on a phone-sized screen, so its rows have view holders. */
fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

/** Opens the detail of the [index]th For You item of [main], as a tap on it does. */
fun openForYouDetail(main: MainActivity, index: Int = 0): Pair<News, NewsDetailActivity> {
    val fragment = main.supportFragmentManager.findFragmentByTag(ForYouFragment::class.java.name) as ForYouFragment
    assertTrue(waitFor { (fragment.forYouNewsAdapter?.itemCount ?: 0) > index })
    val news = fragment.forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>()[index].news
    NewsItemClickHandler(fragment).invoke(View(main), news, 0)
    val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, nextStarted(main)!!).setup().get()
    assertTrue(waitFor { detail.binding.likeShareView.news?.newsId == news.newsId })
    return news to detail
}
