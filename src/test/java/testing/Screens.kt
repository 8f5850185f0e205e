package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.news.home.ForYouFragment
import app.news.home.NewsItemClickHandler
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (and lets IO work finish) until [done] holds, for at most 20 s of looper
 * time and 10 s of real time (a busy machine's IO threads).
 */
fun waitFor(done: () -> Boolean): Boolean {
    repeat(400) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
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

/** The For You page of [main]. */
fun forYouFragment(main: MainActivity) = main.supportFragmentManager.findFragmentByTag(ForYouFragment::class.java.name) as ForYouFragment

/** Opens the detail of the [index]th For You item of [main], as a tap on it does. */
fun openForYouDetail(main: MainActivity, index: Int = 0): Pair<News, NewsDetailActivity> {
    val fragment = forYouFragment(main)
    assertTrue(waitFor { (fragment.forYouNewsAdapter?.itemCount ?: 0) > index })
    val news = fragment.forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>()[index].news
    NewsItemClickHandler(fragment).invoke(View(main), news, 0)
    val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, nextStarted(main)!!).setup().get()
    assertTrue(waitFor { detail.binding.likeShareView.news?.newsId == news.newsId })
    return news to detail
}

/** The search screen that For You's search button opens on [main]. */
fun openSearch(main: MainActivity): SearchActivity {
    val forYou = forYouFragment(main)
    assertTrue(waitFor { forYou.binding != null })
    forYou.binding!!.actionSearch.performClick()
    return Robolectric.buildActivity(SearchActivity::class.java, nextStarted(main)!!).setup().get()
}

/** The keyboard types [word] in the search field and sends the field's own action. */
fun SearchActivity.typeSearch(word: String) {
    val keyboard = EditorInfo()
    binding.searchInput.onCreateInputConnection(keyboard)!!.apply {
        commitText(word, 1)
        performEditorAction(keyboard.imeOptions and EditorInfo.IME_MASK_ACTION)
    }
}

/** Lets [ms] pass on the app's clock (System.currentTimeMillis) and the main looper's. */
fun pass(ms: Long) {
    Thread.sleep(ms)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/**
 * A finger pulls [refresh] down. Its listener runs when the spinner's animation ends, which a
 * drawn frame reports (View.onAnimationEnd); Robolectric runs the animation but draws no frame.
 */
fun pull(refresh: SwipeRefreshLayout, list: View) {
    val t = SystemClock.uptimeMillis()
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
    for (y in 100..400 step 100) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100f, 400f, 0))
    val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it !== list }
    assertTrue(refresh.isRefreshing && waitFor { spinner.animation == null })
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
}
