package app.newsfeed2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder

/**
 * Load more.
 * 通用上拉加载更多
 */
open class LoadMoreScrollListener constructor(
    name: String,
    val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    @JvmField var totalDy: Int = 0
    var lastItemCount: Int = 0

    //Data has not yet been returned.数据还没有返回
    var isLoadingData = true
    var alreadyRefreshEventSend = false

    // When about 10 items remain below the visible ones, start loading data.
    // 余下10个左右item时开始加载数据
    val restItemCount = 10

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        //Recyclerview scroll up and down
        //RV 滚动 上下滚动距离
        totalDy += dy
        val layoutManager = recyclerView.layoutManager
        if (dy > 0) {
            if (!alreadyRefreshEventSend) {
                val event = RefreshResetEvent()
                val eventBus: EventBus? = EventBusHolder.get()
                eventBus?.post(
                    RefreshResetEvent::class.java.name,
                    event
                )
                alreadyRefreshEventSend = true
            }
        }

        // Recyclerview scrolls to the bottom (loading up more)
        //RecyclerView下滑到底部（上拉加载更多）
        if (layoutManager is LinearLayoutManager) {
            val rvChildCount: Int = recyclerView.childCount
            val itemCount: Int = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (isLoadingData) {
                if (itemCount > lastItemCount) {
                    isLoadingData = false
                    lastItemCount = itemCount
                }
            }
            if (itemCount == 0 && rvChildCount == 0) {
                lastItemCount = 0
                return
            }

            // 第一个可见的ITEM位置 + 可见ITEM数 + restItemCount > 总ITEM数
            if (!isLoadingData && itemCount - firstVisibleItemPosition < rvChildCount + restItemCount) {
                onLoadMore()
                isLoadingData = true
                // Loading lasts until the list grows past its present size
                lastItemCount = itemCount
            }
        }
    }

    fun onComplete() {
        isLoadingData = false
    }

    fun reset() {
        isLoadingData = false
        alreadyRefreshEventSend = false
        lastItemCount = 0
        totalDy = 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            alreadyRefreshEventSend = false
        }
    }
}
