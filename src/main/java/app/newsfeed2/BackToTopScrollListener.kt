/*
 * Extends the load-more scroll listener with two jobs on a news list. When scrolling stops and the
 * list has moved down by at least twice the screen height, a hidden back-to-top view fades in and
 * an analytics event is logged; the superclass sums that distance in totalDy. During scrolling,
 * the listener collects the Long tags of the name and title text views in visible rows into
 * exposureNews, keeping each tag once. reportShowTimes logs how many tags have arrived since its
 * previous call, with reportCounter as the mark.
 */
package app.newsfeed2

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.util.Analytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R

/**
 * back to top listener.
 * 通用返回顶部
 */
class BackToTopScrollListener constructor(
    name: String,
    onLoadMore: () -> Unit,
    val backTopView: View?
) : LoadMoreScrollListener(name, onLoadMore) {

    //Screen height.屏幕高度
    val screenHeight: Int
    /**
     * Size of exposureNews at the last reportShowTimes call; the gap to the current size is what
     * the next report logs.
     */
    var reportCounter: Int = 0
    val exposureNews = ArrayList<Long>()

    /**
     * Reads the screen height once from the application's display metrics, using 1080x1920 if
     * reading them throws.
     */
    init {
        val context = NewsApplication.INSTANCE.applicationContext
        val point = Point()

        try {
            val displayMetrics = context.resources.displayMetrics
            val w: Int = displayMetrics.widthPixels
            val h: Int = displayMetrics.heightPixels
            point.x = w
            point.y = h
        } catch (e: Exception) {
            point.x = 1080
            point.y = 1920
        }
        screenHeight = point.y
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //Recyclerview scroll.RecyclerView 滑动中
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (screenHeight <= 0) {
            return
        }

        backTopView ?: return
        // Only a view that is GONE gets shown, so the event is logged again only after the view
        // has been set back to GONE. Example: with a screen height of 1920, the view appears once
        // net downward scroll reaches 3840 pixels.
        if (backTopView.visibility == View.GONE &&
            totalDy >= screenHeight * 2
        ) {
            Analytics.logEvent("Back_Top_Show", "From", "NewsList")
            backTopView.visibility = View.VISIBLE
            backTopView.animate().alpha(1f).setDuration(200).start()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                var i = first
                while (i <= last) {
                    val view: View? = layoutManager.findViewByPosition(i)
                    if (view != null) {
                        //Media text// 媒体文字
                        val mediaName = view.findViewById<TextView>(R.id.tv_user_name)
                        //News title// 新闻标题
                        val content = view.findViewById<TextView>(R.id.tv_user_content)

                        val mediaTag = mediaName?.tag
                        // getGlobalVisibleRect is true only if some part of the view is on screen;
                        // the contains check keeps each id once, so a row scrolled past many times
                        // counts once.
                        if (mediaName != null && mediaTag is Long &&
                            mediaName.getGlobalVisibleRect(Rect()) &&
                            !exposureNews.contains(mediaTag)
                        ) {
                            exposureNews.add(mediaTag)
                        }
                        val contentTag = content?.tag
                        if (content != null && contentTag is Long &&
                            content.getGlobalVisibleRect(Rect()) &&
                            !exposureNews.contains(contentTag)
                        ) {
                            exposureNews.add(contentTag)
                        }
                    }
                    if (i == last) break
                    i++
                }
            }
        }
    }

    /**
     * The news that has been exposed calculates the number of exposures
     * 将已经曝光的新闻统计为曝光次数
     */
    fun reportShowTimes(source: String) {
        // Example: 12 ids collected and 5 already reported gives times = 7, and a second call with
        // no new ids logs nothing.
        val times = exposureNews.size - reportCounter
        if (times != 0) {
            Analytics.logEvent("${source}_NewsTitle_ShowTimes", "Times", times.toString())
        }
        reportCounter = exposureNews.size
    }
}
