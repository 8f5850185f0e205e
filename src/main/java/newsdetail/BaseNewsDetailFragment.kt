package newsdetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads2.AdHelper
import app.news.util.Analytics
import app.newscomment.RecommendNewsPop
import app.reply.ActivityObserver
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import news.detail.NewsParagraphAdapter
import ui.home.NewsObserver
import ui.home.NewsObserver3

/**
 * The detail page of one article, shared by NewsContentFragment (native paragraphs) and
 * NewsContentWebFragment (the article's web page). It reads the arguments NewsDetailActivity
 * hands over, keeps the current news, the paragraph adapter and the recommendations under it, and
 * answers the clicks the paragraph holders report.
 */
abstract class BaseNewsDetailFragment<VB : ViewBinding> : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField var binding: VB? = null
    @JvmField var currentNews: News? = null
    @JvmField var adapter: NewsParagraphAdapter? = null
    /** The article's own paragraphs, shown first. */
    @JvmField val paragraphList = ArrayList<ParagraphModel>()
    /** The rows under the article: notice, hot news, topics and recommended news. */
    @JvmField val extraParagraphs = ArrayList<ParagraphModel>()
    @JvmField var relatedNews: News? = null
    @JvmField var previousNews: News? = null
    @JvmField var loaded = false
    /** The end of the list when no recommendation came back; ActivityObserver shows it. */
    @JvmField val emptyView = EmptyState()

    class EmptyState {
        @JvmField var shown = false
        fun show() { shown = true }
    }
    @JvmField var scrollbarShown = false

    @JvmField var newsAutoId = 0L
    @JvmField var newsId = 0L
    @JvmField var fromSource = ""
    @JvmField var preferenceId = -1
    @JvmField var newsFrom: Int? = null
    @JvmField var loadParam: LoadParamBean? = null
    @JvmField var newsFromNewId = 0L
    @JvmField var searchKey: String? = null

    var noPicMode = false
    var popupShown = false
    var firstVisibleIndex = 0
    /** Height of the list on screen, measured once it is laid out. */
    var viewportHeight = 0
    var scrollToTopPending = false
    /** Scroll total at which the in-list like/share bar was last seen; -1 until then. */
    var likeShareAnchor = -1
    /** Scroll offset kept by saveState and restored by refreshData. */
    var scrollY = 0
    /** 0 or 1 after a content ad was shown, by ContentCallback or ActionCallback. */
    var adShownState = -1
    var topicRunEnabled: Boolean? = null
    var continuation: CancellableContinuation<Boolean>? = null

    val viewModel: NewsDetailViewModel by activityViewModels()

    /** Loads the next page of recommendations when the list reaches its end. */
    val loadMoreListener = lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loaded &&
                    !recyclerView.canScrollVertically(1)
                ) {
                    loaded = false
                    loadNews()
                }
            }
        }
    }

    /** Clicks reported by the paragraph holders; code tells which view was clicked. */
    val itemClickCallback: (View, Any?, Int) -> Unit = { _, item, code ->
        val activity = activity
        if (activity != null) {
            when (code) {
                2001 -> (EventBusHolder.get() as EventBus?)?.post(
                    DetailNoticeHideEvent::class.java.name, DetailNoticeHideEvent()
                )
                // A news row under the article (hot news, recommendations); the hot list's empty
                // last entry opens the hot news screen.
                0 -> if (item is News) {
                    if (item.newsId == 0L) HotNewsActivity.LAUNCHER.start(activity)
                    else AdHelper.showNewsDetailGoAd(activity, ActionCallback(this as BaseNewsDetailFragment<ViewBinding>, item))
                }
                15 -> if (item is News) TopicActivity.start(activity, viewModel.maxCreateTime, item.newsId)
                // The source row: its follow button (2002), its icon and name (2003).
                2002 -> if (item is News) viewModel.markMediaFollow(item.mediaId, item.followed, 2)
                2003 -> if (item is News) MediaDetailActivity.start(activity, item.mediaId, item.mediaName, item.mediaIconUrl, item.mediaHomeUrl)
                2004 -> AdHelper.showReadMoreAd(activity, true, ContentCallback(this as BaseNewsDetailFragment<ViewBinding>))
                2005 -> if (item is News) AdHelper.showNewsDetailGoAd(activity, ReadNewsDialogCallback(this, item))
                2006 -> currentNews?.let { ImageViewerActivity.openImages(activity, item as Int, it) }
            }
        }
    }

    /** Image loads that failed in a holder; the row keeps its placeholder. */
    val loadFailCallback: (View, Any?, Int) -> Unit = { view, _, _ ->
        view.toString()
    }

    abstract fun createBinding(): VB

    open fun setupViews() {
    }

    open fun observeData() {
        viewModel.detailNews.observe(viewLifecycleOwner, NewsObserver(this, 1))
        viewModel.topNews.observe(viewLifecycleOwner, NewsObserver3(this, 1))
        viewModel.continueReadNews.observe(viewLifecycleOwner, ActivityObserver(this, 2))
        val eventBus = EventBusHolder.get() as EventBus? ?: return
        val dispatcher = Dispatchers.Main.immediate
        eventBus.observeEvent(viewLifecycleOwner, FollowEvent::class.java.name, dispatcher,
            FollowEventHandler(this as BaseNewsDetailFragment<ViewBinding>)::invoke)
        eventBus.observeEvent(viewLifecycleOwner, LikeShareEvent::class.java.name, dispatcher,
            LikeShareEventHandler(this as BaseNewsDetailFragment<ViewBinding>)::invoke)
        eventBus.observeEvent(viewLifecycleOwner, DetailNoticeHideEvent::class.java.name, dispatcher,
            DetailNoticeHideHandler(this as BaseNewsDetailFragment<ViewBinding>)::invoke)
        eventBus.observeEvent(viewLifecycleOwner, CommentListActivityUpdateCommentCountEvent::class.java.name, dispatcher,
            CommentCountUpdater(this as BaseNewsDetailFragment<ViewBinding>))
    }

    /** Scrolls the list so the recommendations start at its top, after "read source". */
    open fun initViews() {
    }

    abstract fun initAdapter()

    abstract fun observeEvents()

    /** Appends this page's own paragraphs to paragraphs. */
    abstract fun showParagraphs(paragraphs: ArrayList<ParagraphModel>)

    /** Shows the current news once it is known. */
    abstract fun setupListeners()

    abstract fun setLoading(show: Boolean)

    abstract fun refreshData()

    abstract fun saveState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            newsAutoId = it.getLong("news_auto_id")
            newsId = it.getLong("news_news_id")
            fromSource = it.getString("news_event_from") ?: ""
            preferenceId = it.getInt("category_id_key", -1)
            newsFrom = it.getInt("news_from")
            loadParam = it.getParcelable("news_req_param_bean")
            newsFromNewId = it.getLong("news_from_new_id")
            searchKey = it.getString("news_search_key")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = createBinding()
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        setupViews()
        observeData()
        observeEvents()
        view.post { viewportHeight = view.height }
    }

    override fun onResume() {
        super.onResume()
        topicRunEnabled = true
        lifecycleScope.launch { topicRunCoroutine(this@BaseNewsDetailFragment) }
    }

    override fun onPause() {
        super.onPause()
        saveState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Called by the detail observer once currentNews is set. */
    fun onNewsLoaded() {
        setupListeners()
    }

    /** Loads the recommendations shown under the article. */
    fun loadNews() {
        val news = currentNews ?: return
        viewModel.loadContinueReadNews(news, loadParam?.maxTime ?: 0L, previousNews == null, fromSource)
    }

    fun reportShowEvent() {
        val news = currentNews ?: return
        Analytics.logEvent("Sum_NewsDetail_Show", "From", fromSource, "NewsName", news.mediaName)
    }

    /** Offers relatedNews in a popup, once per page. */
    fun showPopup(news: News) {
        if (popupShown || !isAdded) return
        popupShown = true
        val root = binding?.root ?: return
        RecommendNewsPop(requireActivity()).apply {
            showNews(news, "NewsDetail", null)
            showAsDropDown(root)
        }
    }

    /** Opens the original article in NewsLinkActivity. */
    fun openLink(news: News, showBeforeAd: Boolean) {
        val context = context ?: return
        val intent = Intent(context, NewsLinkActivity::class.java)
        intent.putExtra("INTENT_KEY_NEWS", news)
        intent.putExtra("INTENT_KEY_FROM_MORE", fromSource)
        intent.putExtra("INTENT_KEY_SHOW_BEFORE_AD", showBeforeAd)
        startActivity(intent)
    }

    /** Rebinds the first paragraph after the news' counts changed. */
    fun updateNewsParagraph(news: News) {
        val adapter = adapter ?: return
        val index = adapter.currentList.indexOfFirst { it is ParagraphModel.FirstParagraph }
        if (index != -1) {
            adapter.notifyItemChanged(index, "commentUpdate")
        }
        news.toString()
    }
}
