/*
 * Shows a news article in a nested-scrolling web view and, when loading is requested, swaps the
 * page for a paragraph list built from the news item. createBinding inflates and binds the layout,
 * setupViews and observeData wire the list, scrollbar and scroll listeners, and setupListeners
 * loads the article URL once. setLoading removes the web view, fills paragraphList and submits it.
 * checkVisibleItems runs after setLoading and on each scroll step, and toggles the recommend ad,
 * the activity's like/share bar and the read-original report. measureWeHeightByJs runs a script in
 * the page and hands the measured size to WebSizeCallback.
 */
package newsdetail

import android.graphics.Rect
import android.net.Uri
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads2.AdHelper
import com.android.billingclient.api.v_2
import com.android.billingclient.api.NewsText
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import com.telrenia.android.localnews.widget.webview.NestedScrollingContainer
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import com.tencent.mmkv.MMKV
import ui.binding.NestedWebPageBinding
import app.detail.DetailContentViewHolder
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.share.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import news.detail.NewsParagraphAdapter
import app.adapter.AdRecommendViewHolder
import app.news.util.Analytics
import app.news.util.applyForceDark
import app.news.util.dpToPx
import app.news.util.getScreenSize
import app.news.util.setThrottledClickListener
import app.webview.CustomWebView
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class NewsContentWebFragment : BaseNewsDetailFragment<ViewBinding>() {

    /**
     * Set from the binding in setupListeners and null until then.
     */
    var webView: NestedScrollingNewsWebView? = null
    @JvmField var isFirstLoad = true
    /**
     * True once setLoading(true) has built the list; the font-change handler clears it so the next
     * setLoading(true) builds the list again.
     */
    var paragraphsBuilt = false
    /**
     * Keeps setupListeners from loading the article URL more than once.
     */
    var urlLoaded = false
    /**
     * Tracks whether the read-original link is currently counted as on screen.
     */
    var readOriginalShown = false
    var isAutoScrollEnabled = true

    /**
     * Being in the companion, webHeight is one value shared by every instance of this fragment,
     * not one per page.
     */
    companion object {
        /**
         * Offset that saveState stores when there is no binding.
         */
        const val NO_POSITION = 0

        /** The page's content height in px, as its script last reported it (WebSizeCallback). */
        @JvmField
        var webHeight = 0
    }

    /**
     * Each required child is looked up in turn inside nested ifs; only when all ten are found is
     * the binding built, with the inflated root cast to FrameLayout.
     */
    override fun createBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.nested_web_page, null, false)
        // id is reassigned before every lookup, so when one fails it still holds the ID of the
        // view that was not found.
        var id = R.id.action_top
        val actionTop = ViewBindings.findChildViewById<MaterialCardView>(rootView, id)
        if (actionTop != null) {
            id = R.id.full_expand
            val fullExpand = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (fullExpand != null) {
                id = R.id.full_expand_content
                val fullExpandContent = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (fullExpandContent != null) {
                    id = R.id.recycler_content
                    val listContent = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                    if (listContent != null) {
                        id = R.id.load_progress
                        val loadProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
                        if (loadProgress != null) {
                            id = R.id.load_layout
                            val loadLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                            if (loadLayout != null) {
                                id = R.id.load_indicator
                                val loadImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                                if (loadImage != null) {
                                    id = R.id.scroll_view
                                    val scrollView =
                                        ViewBindings.findChildViewById<NestedScrollingContainer>(rootView, id)
                                    if (scrollView != null) {
                                        id = R.id.scroll_bar
                                        val scrollbar =
                                            ViewBindings.findChildViewById<StandaloneScrollBar>(rootView, id)
                                        if (scrollbar != null) {
                                            id = R.id.web_view
                                            val webView =
                                                ViewBindings.findChildViewById<NestedScrollingNewsWebView>(rootView, id)
                                            if (webView != null) {
                                                return NestedWebPageBinding(
                                                    rootView as FrameLayout, actionTop, fullExpand,
                                                    fullExpandContent, listContent, loadProgress, loadLayout,
                                                    loadImage, scrollView, scrollbar, webView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns that last tried ID into
        // a readable name for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs the base setup first, then attaches the adapter, a LinearLayoutManagerWrapper and the
     * standalone scrollbar to the list; nothing happens when binding is null.
     */
    override fun setupViews() {
        super.setupViews()
        (binding as NestedWebPageBinding?)?.apply {
            // The list gets whatever adapter holds at this point, so initAdapter has to have run
            // before for the list to show anything.
            listContent.adapter = adapter
            listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            scrollbar.attachTo(listContent)
        }
    }

    /**
     * totalDy is created here and handed only to NewsContentScrollListener, which keeps the
     * running scroll offset in it.
     */
    override fun observeData() {
        super.observeData()
        (binding as NestedWebPageBinding?)?.apply {
            val totalDy = Ref.IntRef()
            scrollView.viewTreeObserver.addOnScrollChangedListener(
                ViewportVisibilityListener(
                    this@apply,
                    this@NewsContentWebFragment
                )
            )
            listContent.addOnScrollListener(loadMoreListener.value)
            listContent.addOnScrollListener(NewsContentScrollListener(totalDy, this@NewsContentWebFragment))
            listContent.viewTreeObserver.addOnGlobalLayoutListener(
                DetailScrollbarLayoutListener(this@NewsContentWebFragment, this@apply)
            )

            // Setting scrollToTopPending before scrolling makes later checkVisibleItems calls keep
            // jumping the list to position 0 until its offset is 100 or less; any exception in the
            // handler is only printed.
            actionTop.setThrottledClickListener {
                try {
                    Analytics.logEvent("Back_Top_Click", "From", "NewsDetails")
                    scrollToTopPending = true
                    scrollView.scrollTo(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Brings the recommend ad item to the top of the list. If its view is laid out between the
     * first and last visible positions, the list smooth-scrolls by that view's top after 200ms.
     * Otherwise it jumps to the item's adapter position, waits 200ms for layout and calls itself
     * again to retry. Example: an ad view whose top is 640 scrolls the list by 640, so it starts
     * at the list's top edge.
     */
    override fun initViews() {
        adapter?.let { adapter ->

            try {
                val currentList = adapter.currentList
                // Gives -1 when the list has no recommend item and 0 when it is already the first
                // item; in both cases nothing is scrolled.
                val index = currentList.indexOfFirst { item -> item is ParagraphModel.AdItemRecommendNews }
                // The return inside try leaves initViews entirely, so neither scroll runs.
                if (index <= 0) {
                    return
                }
                val binding = binding as NestedWebPageBinding?
                if (binding != null) {
                    val layoutManager = binding.listContent.layoutManager
                    if (layoutManager != null && layoutManager is LinearLayoutManager) {
                        val start = layoutManager.findFirstVisibleItemPosition()
                        val end = layoutManager.findLastVisibleItemPosition()

                        var scrollBy = 0
                        var found = false
                        // With nothing laid out both positions are -1, no view is found and the
                        // position fallback below runs.
                        for (i in start..end) {
                            val findViewByPosition = layoutManager.findViewByPosition(i)
                            if (findViewByPosition != null) {
                                val viewHolder =
                                    binding.listContent.getChildViewHolder(findViewByPosition)
                                if (viewHolder is AdRecommendViewHolder) {
                                    scrollBy = findViewByPosition.top
                                    found = true
                                    break
                                }
                            }
                        }
                        // Launched on lifecycleScope so the delays don't block the caller, and the
                        // work is cancelled when that lifecycle is destroyed.
                        lifecycleScope.launch {
                            if (found) {
                                delay(200)
                                binding.listContent.smoothScrollBy(0, scrollBy)
                            } else {
                                binding.listContent.scrollToPosition(index)
                                delay(200)
                                initViews()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initAdapter() {
        adapter = NewsParagraphAdapter(null, null, requireActivity(), itemClickCallback, loadFailCallback)
    }

    /**
     * The handler runs for the view's lifecycle. If paragraphs were built, it clears
     * paragraphsBuilt, updates the adapter's font gear, rebuilds through setLoading(true) and
     * redraws every item. It always applies the same setting as text zoom to the web view. Both
     * reads fall back to 1 when the call throws.
     */
    override fun observeEvents() {
        val onFontChange: (NewsFontChangeEvent) -> Unit = {
            if (paragraphsBuilt) {
                // Cleared before setLoading(true) so that call passes its paragraphsBuilt check
                // and rebuilds the list.
                paragraphsBuilt = false
                adapter?.fontGear = try {
                    MMKV.defaultMMKV().g("news_content_font_gear", 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    1
                }
                setLoading(true)
                adapter?.notifyDataSetChanged()
            }
            val textZoom = try {
                MMKV.defaultMMKV().g("news_content_font_gear", 1)
            } catch (e: Exception) {
                e.printStackTrace()
                1
            }
            (binding as NestedWebPageBinding?)?.let { binding ->
                CustomWebView.applyTextZoom(textZoom, binding.webView)
            }
        }
        // Main.immediate runs the handler directly when the event is already on the main thread
        // instead of posting it again.
        val dispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            viewLifecycleOwner,
            NewsFontChangeEvent::class.java.name,
            dispatcher,
            onFontChange
        )
    }

    /**
     * Appends the current paragraphList to the caller's list in place; nothing is displayed here.
     */
    override fun showParagraphs(sortedParagraphs: ArrayList<ParagraphModel>) {
        sortedParagraphs.addAll(paragraphList)
    }

    /**
     * Does nothing unless currentNews is set and binding is non-null. It wires the web view's
     * bottom, progress and load callbacks, applies force-dark and loads the link once.
     */
    override fun setupListeners() {
        if (currentNews != null) {
            val binding = binding as NestedWebPageBinding?
            if (binding != null) {
                val webView = binding.webView
                this.webView = webView
                // Created fresh on each call and handed only to WebProgressCallback.
                val pageProgressed = Ref.BooleanRef()
                // Reaching the bottom of the page measures it again, letting it grow.
                webView?.setFastBottomDetectionListener { measureWeHeightByJs(true) }
                binding.webView.setProgressListener(WebProgressCallback(pageProgressed, binding, this))
                binding.webView.setLoadListener(WebPageCallback(binding, this))

                applyForceDark(requireActivity(), binding.webView)
                binding.webView.toString()
                currentNews?.let { news ->
                    if (!urlLoaded) {
                        binding.webView.loadUrl(news.linkUrl ?: "")
                        // Set right after the first load, so repeated setupListeners calls keep
                        // the page instead of loading it again.
                        urlLoaded = true
                    }
                    // The expand click is attached only when there is a news item.
                    binding.fullExpand.setThrottledClickListener(ExpandContentClick(binding))
                }
            }
        }
    }

    /**
     * Stores the list's current vertical offset in scrollY, or NO_POSITION (0) when there is no
     * binding.
     */
    override fun saveState() {
        val binding = binding as NestedWebPageBinding?
        val y = if (binding?.listContent != null)
            binding.listContent.computeVerticalScrollOffset()
            else NO_POSITION

        scrollY = y
    }

    /**
     * Hides the load layout. While paragraphsBuilt is false it builds the list: with isLoading
     * true it removes the web view and expand section and starts paragraphList with one first
     * paragraph. In both cases it then adds the last-paragraph item and, for non-VIP users, a
     * recommend ad, submits the list and calls loadNews.
     */
    override fun setLoading(isLoading: Boolean) {
        (binding as NestedWebPageBinding?)?.let { binding ->
            binding.loadLayout.isVisible = false
            // The list is built only once per paragraphsBuilt cycle; later calls only run
            // checkVisibleItems.
            if (!paragraphsBuilt) {
                if (isLoading) {
                    // Switch from the web page to the paragraph list
                    if (binding.scrollView.indexOfChild(binding.webView) != -1) {
                        binding.scrollView.removeView(binding.webView)
                    }
                    if (binding.scrollView.indexOfChild(binding.fullExpandContent) != -1) {
                        binding.scrollView.removeView(binding.fullExpandContent)
                    }
                    // Only this isLoading-true path marks the list as built; a setLoading(false)
                    // call leaves paragraphsBuilt false.
                    paragraphsBuilt = true
                    paragraphList.clear()
                    currentNews?.let { news ->
                        var firstParagraph: ArrayList<ParagraphModel> = ArrayList()
                        // requireActivity throws when the fragment is detached, so then
                        // firstParagraph stays empty and the fallback item below is used.
                        if (currentNews != null && isAdded && activity != null) {
                            firstParagraph = NewsText.INSTANCE.paragraphs(
                                requireActivity(),
                                currentNews!!,  noPicMode)
                        }
                        // Only the first built paragraph is used. If it is a FirstParagraph it is
                        // reused with its status set; otherwise a new one is made from
                        // news.content. Example: three built paragraphs still yield a single list
                        // item here.
                        val newsContent = if (firstParagraph.isEmpty()) {
                            ParagraphModel.FirstParagraph(news, news.content, "status_compliance")
                        } else {
                            val model = firstParagraph[0]
                            if (model is ParagraphModel.FirstParagraph) {
                                model.status = "status_compliance"
                                model
                            } else {
                                ParagraphModel.FirstParagraph(news, news.content, "status_compliance")
                            }
                        }
                        paragraphList.add(newsContent)
                    }
                }
                // The third argument is !isLoading, so it is true only when setLoading(false)
                // builds the list.
                currentNews?.let { news ->
                    paragraphList.add(
                        ParagraphModel.NewsLastParagraph(
                            news,
                            "",
                            !isLoading
                        )

                    )
                    if (!AdHelper.isVipUser()) {
                        // A random UUID gives the recommend item a new ID on every build.
                        val uuid = UUID.randomUUID().toString()
                        paragraphList.add(ParagraphModel.AdItemRecommendNews(uuid))
                    }
                    adapter?.submitList(paragraphList)
                }
                loadNews()
            }
        }
        // Runs on every call, even when nothing was built, so ad and bar visibility follow the
        // current layout.
        checkVisibleItems()
    }

    /**
     * Shows or hides the recommend ad, the floating bar and the "read the original" report
     * depending on which items of the list are on screen.
     */
    fun checkVisibleItems(offset: Int = 0, forceShow: Boolean = false) {
        // While a back-to-top is pending, each call jumps the list to position 0 again and clears
        // the flag only at an offset of 100 or less; e.g. 350 jumps again, 80 ends it.
        if (scrollToTopPending) {
            val binding = binding as NestedWebPageBinding?
            if (binding != null) {
                try {
                    if (binding.listContent.computeVerticalScrollOffset() <= 100) {
                        scrollToTopPending = false
                    } else {
                        binding.listContent.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val binding = binding as NestedWebPageBinding? ?: return
        val listContent = binding.listContent ?: return
        val layoutManager = listContent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            // Only laid-out positions are walked. With an empty layout both ends are -1 and that
            // single lookup returns null.
            for (position in start..end) {
                val view = layoutManager.findViewByPosition(position) ?: continue
                val viewHolder = listContent.getChildViewHolder(view) ?: continue
                if (viewHolder is AdRecommendViewHolder) {
                    // getGlobalVisibleRect is true when any part of the view is on screen, so the
                    // ad binds as soon as a sliver shows and unbinds only once fully hidden.
                    if (view.getGlobalVisibleRect(Rect())) {
                        viewHolder.bind(RecommendAdVisibleCallback(this))
                    } else {
                        viewHolder.unbind()
                    }
                } else if (viewHolder is DetailContentViewHolder) {
                    val likeShareView = view.findViewById<LikeShareView>(R.id.like_share_view)
                    if (likeShareView != null) {
                        // While the inline like/share row is visible, the activity's bar is hidden
                        // and the current offset becomes likeShareAnchor. Once the row scrolls
                        // away, the bar shows only while offset is below that anchor, unless
                        // forceShow is set. Example: anchor 1200, offset 900 shows the bar and
                        // 1500 hides it. An anchor of -1 leaves the bar unchanged.
                        if (likeShareView.getGlobalVisibleRect(Rect())) {
                            val activity = activity
                            if (activity != null && activity is NewsDetailActivity) {
                                activity.setLikeShareVisible(false)
                                likeShareAnchor = offset
                            }
                        } else {
                            val activity = activity
                            if (activity != null && activity is NewsDetailActivity) {
                                if (forceShow) {
                                    activity.setLikeShareVisible(true)
                                } else {
                                    val lastOffset = likeShareAnchor
                                    if (lastOffset != -1) {
                                        activity.setLikeShareVisible(offset < lastOffset)
                                    }
                                }
                            }
                        }
                    }
                    val readOriginal = view.findViewById<TextView>(R.id.action_source)
                    if (readOriginal != null) {
                        // The show event is logged once each time the link comes into view;
                        // clearing the flag when it leaves lets the next appearance log again.
                        if (readOriginal.getGlobalVisibleRect(Rect())) {
                            if (!readOriginalShown) {
                                readOriginalShown = true
                                currentNews?.let { news ->
                                    Analytics.logEvent(
                                        "Sum_NewsDetail_ReadTheOriginal_Show", "From", fromSource,
                                        "NewsName", news.mediaName
                                    )
                                }
                            }
                        } else {
                            readOriginalShown = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes any waiting continuation with true, then builds a size-measuring script and
     * evaluates it in the web view. The result goes to WebSizeCallback with the screen width, the
     * screen height minus 220dp, this fragment, loadMore and the binding. Nothing is measured when
     * binding is null.
     */
    fun measureWeHeightByJs(loadMore: Boolean) {
        lifecycleScope.launch {
            // Clearing the continuation after resuming it keeps a later call from resuming the
            // same one again, which would throw.
            continuation?.resume(true)
            continuation = null
        }
        (binding as NestedWebPageBinding?)?.let { binding ->
            lifecycleScope.launch {
                val width = requireActivity().getScreenSize().x
                val height = requireActivity().getScreenSize().y - 220.dpToPx().toInt()
                val currentUrl = currentNews?.linkUrl ?: ""
                @Suppress("UNCHECKED_CAST")
                val jsMap: HashMap<String?, String?>? = try {
                    val str = try {
                        MMKV.defaultMMKV().decodeString("web_view_js_map") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    ShareHelper.getGson().fromJson(str, HashMap::class.java) as HashMap<String?, String?>?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The built-in script samples the element at 50% of the viewport's width and 80%
                // of its height. It returns the largest offsetHeight of that element and its
                // ancestors, never less than the viewport height; e.g. a 900 viewport over a 4000
                // article gives 4000.
                var script = """(function(){var vWidth = window.innerWidth || document.documentElement.clientWidth
var vHeight = window.innerHeight || document.documentElement.clientHeight

var el = document.elementFromPoint(vWidth * 0.5, vHeight * 0.8)
var height = vHeight
while (el && el.parentNode) {
  height = Math.max(height, el.offsetHeight)
  el = el.parentNode
}

return { width: vWidth, height: height }})()"""
                try {
                    val vhost = Uri.parse(currentUrl).host
                    // A stored script is used only when the map has an entry for the page's host.
                    // A default entry runs first, and the host's script runs only if that result
                    // is falsy; without a default, the built-in script takes that first place.
                    if (jsMap != null && jsMap.containsKey(vhost)) {
                        script = if (jsMap.containsKey("default")) {
                            "(function(){${jsMap["default"]}})()||(function(){${jsMap[vhost]}})()"
                        } else {
                            "$script||(function(){${jsMap[vhost]}})()"
                        }
                    }
                } catch (e: Exception) {
                }
                // evaluateJavascript returns at once; the size reaches WebSizeCallback later, on
                // its own call.
                binding.webView.evaluateJavascript(script, WebSizeCallback(
                    width,
                    height,
                    this@NewsContentWebFragment,
                    loadMore,
                    binding
                ))
            }
        }
    }

    override fun refreshData() {
    }
}
