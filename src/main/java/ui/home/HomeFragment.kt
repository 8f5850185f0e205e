/*
 * Runs the home screen: a ViewPager2 with three fixed pages at positions 0 to 2 (local, headlines,
 * following), followed by one page per entry of categories, with tab labels supplied by a
 * TabLayoutMediator. setupViews fills categories, then attaches the adapter and mediator and
 * listens for page changes. On each page change it reports and clears timing for the page being
 * left, stamps the new page and, after the first callback, submits an exposure event. observeData
 * subscribes to event-bus events that refresh pages, rebuild category tabs, switch tabs and drive
 * the offline-download progress views. Child pages are found by the tag "f<position>", so every
 * per-page helper returns null for a page that has not been created yet.
 */
package ui.home

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsManager
import app.main.BaseBindingFragment
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.v_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.tencent.mmkv.MMKV
import ui.binding.MainPagerBinding
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import follow.FollowFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.news.home.HeadlinesFragment
import app.news.home.LocalFragment
import app.news.home.PreferenceFragment
import app.selberel.SelbeRelService
import app.prefs.MMKVNewsRepository
import app.news.util.DateHelper
import app.news.util.StoreHelper
import app.news.util.setThrottledClickListener

class HomeFragment : BaseBindingFragment<MainPagerBinding>() {
    /**
     * False until the first onPageSelected callback, which ViewPager2 delivers for the initial
     * page. That first callback is treated as setup: no page is reported as left and no exposure
     * event is sent.
     */
    private var initialized = false
    /**
     * Kept so onDestroyView can detach the mediator from the TabLayout and ViewPager2 before the
     * view goes away.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Index of the page last reported by onPageSelected. resetCurrentPageLoad,
     * updateCurrentPageTimestamp and reportCurrentTabShow all act on the page at this index.
     * Because it is a fragment field, it outlives a destroyed view and is used to restore the
     * selected page when the view is rebuilt.
     */
    var currentPosition = 0

    /**
     * 分类数据来源，用于按用户偏好的分类 ID 筛选分类
     */
    private val categoryRepo = MMKVNewsRepository()

    /**
     * 用于 Tab 展示的分类列表（与用户偏好同步）
     */
    val categories: ArrayList<NewsCategory> = ArrayList()

    /**
     * 固定 Tab 数量：本地（0）、Headlines（1）、Following（2）
     */
    val fixedTabCount = 3

    /**
     * Inflates main_pager and looks up each required child in a fixed order. missingId always
     * holds the ID currently being searched for, so the first lookup that returns null leaves its
     * ID behind for the error message. For example, if every view up to the pager is found but the
     * pager is not, missingId is R.id.pager when control falls through to the throw.
     */
    override fun createBinding(): MainPagerBinding {
        val root = layoutInflater.inflate(R.layout.main_pager, null, false)
        var missingId = R.id.action_add
        val actionAdd = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.action_add)
        if (actionAdd != null) {
            missingId = R.id.action_search
            val actionSearch = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.action_search)
            if (actionSearch != null) {
                missingId = R.id.app_bar
                if (ViewBindings.findChildViewById<AppBarLayout>(root, R.id.app_bar) != null) {
                    missingId = R.id.iv_divider
                    val dividerView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_divider)
                    if (dividerView != null) {
                        missingId = R.id.download_layout
                        val downloadLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.download_layout)
                        if (downloadLayout != null) {
                            missingId = R.id.loading_animation
                            val loadingAnimation =
                                ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.loading_animation)
                            if (loadingAnimation != null) {
                                missingId = R.id.loading_progress
                                val progressIndicator =
                                    ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.loading_progress)
                                if (progressIndicator != null) {
                                    missingId = R.id.iv_download
                                    val ivDownload =
                                        ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_download)
                                    if (ivDownload != null) {
                                        missingId = R.id.iv_red_dot
                                        val ivRedDot =
                                            ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_red_dot)
                                        if (ivRedDot != null) {
                                            missingId = R.id.pager
                                            val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager)
                                            if (pager != null) {
                                                missingId = R.id.tab_layout
                                                val tabLayout =
                                                    ViewBindings.findChildViewById<TabLayout>(root, R.id.tab_layout)
                                                if (tabLayout != null) {
                                                    missingId = R.id.tv_title_text
                                                    val titleText =
                                                        ViewBindings.findChildViewById<TextView>(root, R.id.tv_title_text)
                                                    if (titleText != null) {
                                                        missingId = R.id.view_line
                                                        val lineView =
                                                            ViewBindings.findChildViewById<View>(root, R.id.view_line)
                                                        if (lineView != null) {
                                                            return MainPagerBinding(
                                                                root as ConstraintLayout, actionAdd, actionSearch,
                                                                dividerView, downloadLayout, loadingAnimation,
                                                                progressIndicator, ivDownload, ivRedDot,
                                                                pager, tabLayout, titleText, lineView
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
                }
            }
        }
        // Turns the numeric ID into its resource name so the exception names the view that was
        // missing rather than showing a raw integer.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns at once when there is no binding. Otherwise it sets the date header, builds the
     * pager and tabs, restores the last page, installs the page-change callback and refreshes the
     * offline red dot.
     */
    override fun setupViews() {
        val binding = binding ?: return
        binding.titleText?.let { it.text = context?.let { it1 -> DateHelper.getDateHeader(it1) } }
        StoreHelper.enlargeTouchSlop(binding.pager)
        val mainBinding = this.binding
        if (mainBinding != null) {
            // Must run before the mediator is attached, because the label callback indexes
            // categories for every position from fixedTabCount upward.
            updateCategories()
            val adapter = NewsPagerAdapter(
                this,
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
            mainBinding.pager.adapter = adapter
            tabMediator = TabLayoutMediator(
                mainBinding.tabLayout, mainBinding.pager
            ) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.tab_local)
                    1 -> getString(R.string.tab_headlines)
                    2 -> getString(R.string.following)
                    else -> categories[position - fixedTabCount].name
                }
            }.also { it.attach() }
            // Passing false jumps without animation, so a rebuilt view reopens on the page held in
            // currentPosition.
            mainBinding.pager.setCurrentItem(currentPosition, false)
        }

        // 仅预加载相邻页
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This must happen while currentPosition still points at the page being left, so
                // the report and the cleared flag go to the old page. On the first callback
                // nothing has been left, and initialized keeps this from running.
                if (initialized) resetCurrentPageLoad()
                currentPosition = position
                // The first call, made before currentPosition changes, reports and clears the page
                // being left. The second writes to the newly selected page.
                updateCurrentPageTimestamp(true)
                // The first callback only flips the flag. Every later selection falls through to
                // the exposure report below.
                if (!initialized) {
                    initialized = true
                    // 初始化阶段不记录首次曝光
                } else {
                    // 上报当前页曝光
                    when (currentPosition) {
                        // Each fixed page has a constant event name. The name goes first to
                        // AnalyticsManager.instance.submitRawEvent and then to a_2.c together with
                        // NewsApplication.Companion.
                        0 -> {
                            val name = "Home_Local_Show"
                            if (!TextUtils.isEmpty(name)) {
                                AnalyticsManager.instance.submitRawEvent(name, null)
                                val app = NewsApplication.Companion
                                app.getAppHelper()
                                if (!TextUtils.isEmpty(name)) {
                                    android.support.v4.media.a_2.c(app, name, null)
                                }
                            }
                        }

                        1 -> {
                            val name = "Home_Headlines_Show"
                            if (!TextUtils.isEmpty(name)) {
                                AnalyticsManager.instance.submitRawEvent(name, null)
                                val app = NewsApplication.Companion
                                app.getAppHelper()
                                if (!TextUtils.isEmpty(name)) {
                                    android.support.v4.media.a_2.c(app, name, null)
                                }
                            }
                        }

                        2 -> {
                            val name = "Home_Follow_Show"
                            if (!TextUtils.isEmpty(name)) {
                                AnalyticsManager.instance.submitRawEvent(name, null)
                                val app = NewsApplication.Companion
                                app.getAppHelper()
                                if (!TextUtils.isEmpty(name)) {
                                    android.support.v4.media.a_2.c(app, name, null)
                                }
                            }
                        }

                        else -> {
                            // Category pages start at fixedTabCount. Position 5 gives index 2, and
                            // the event becomes "Home_" + categories[2].name + "_Show".
                            val index = currentPosition - fixedTabCount
                            if (index >= 0) {
                                val name = "Home_${categories[index].name}_Show"
                                if (!TextUtils.isEmpty(name)) {
                                    AnalyticsManager.instance.submitRawEvent(name, null)
                                    val app = NewsApplication.Companion
                                    app.getAppHelper()
                                    if (!TextUtils.isEmpty(name)) {
                                        android.support.v4.media.a_2.c(app, name, null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // Runs last, so the red dot reflects the stored click flag each time the view is set up.
        showOfflineEntry()
    }

    /**
     * Every handler is registered with this fragment as owner, keyed by the event class name, and
     * runs on Dispatchers.Main.immediate. When EventBusHolder.get() yields null, the safe call
     * skips that registration without any error. The click listeners on the header actions are
     * also installed here.
     */
    override fun observeData() {
        val refreshHomeHandler: (RefreshHomeEvent) -> Unit = { refreshCurrentPage() }
        val refreshHomeDispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshHomeEvent::class.java.name, refreshHomeDispatcher, refreshHomeHandler
        )
        this.binding?.let { binding ->
            binding.actionAdd.setThrottledClickListener {
                PreferenceSettingsActivity.start(activity, "Home")
            }
            binding.actionSearch.setThrottledClickListener {
                SearchActivity.start(activity, 1, null)
            }
            // Records the click, then calls r on the default MMKV instance with the key that
            // showOfflineEntry reads. It then hides the red dot and opens the offline screen.
            binding.ivDownload.setThrottledClickListener {
                // 离线下载点击上报
                val name = "Sum_Loading_Click"
                if (!TextUtils.isEmpty(name)) {
                    AnalyticsManager.instance.submitRawEvent(name, null)
                    val app = NewsApplication.Companion
                    app.getAppHelper()
                    if (!TextUtils.isEmpty(name)) {
                        android.support.v4.media.a_2.c(app, name, null)
                    }
                }
                // A failure here is only printed. The red dot is still hidden and the activity
                // still starts.
                try {
                    MMKV.defaultMMKV().r("click_home_offline_news", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.ivRedDot.visibility = View.GONE
                SelbeRelActivity.start(activity, "Home")
            }
        }
        // When userLoaded is true, the tabs are rebuilt only if the list from v_2.j(), with one
        // 1801 removed, differs from the current category IDs. The comparison is order-sensitive.
        // For example, [5, 1801, 7] becomes [5, 7], which matches categories with IDs 5 and 7, so
        // nothing happens. A null list is treated as empty.
        val preferenceHandler: (PreferenceEvent) -> Unit = { event ->
            if (event.userLoaded) {
                val cached = v_2.j()
                val list: List<*> = cached ?: ArrayList<Int>()
                if (list.minus(1801) != this.categories.map { it.id }) {
                    refreshTabsAfterChange()
                }
            } else {
                // Without a loaded user, the tabs are always rebuilt.
                refreshTabsAfterChange()
            }
        }
        val preferenceDispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, PreferenceEvent::class.java.name, preferenceDispatcher, preferenceHandler
        )
        val switchTabHandler: (SwitchNewTabEvent) -> Unit = {
            this.binding?.let {
                // Advances one tab and wraps around. With 5 tabs and currentPosition 4, (4 + 1) %
                // 5 selects tab 0.
                val index = (currentPosition + 1) % it.tabLayout.tabCount
                it.tabLayout.selectTab(it.tabLayout.getTabAt(index), true)
            }
        }
        val switchTabDispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, SwitchNewTabEvent::class.java.name, switchTabDispatcher, switchTabHandler
        )
        // Refreshes only the three fixed pages, and only while the fragment is attached to a
        // context. Category pages are left as they are.
        val refreshUserHandler: (RefreshUserEvent) -> Unit = {
            if (context != null) {
                followFragment()?.triggerRefresh()
                localFragment()?.refreshListData(0)
                headlinesFragment()?.refreshHeadlines()
            }
        }
        val refreshUserDispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshUserEvent::class.java.name, refreshUserDispatcher, refreshUserHandler
        )
        // Refreshes the same three fixed pages as the user handler, in a different order, and also
        // only while attached.
        val mediaOfflineHandler: (MediaOfflineEvent) -> Unit = {
            if (context != null) {
                followFragment()?.triggerRefresh()
                headlinesFragment()?.refreshHeadlines()
                localFragment()?.refreshListData(0)
            }
        }
        val mediaOfflineDispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, MediaOfflineEvent::class.java.name, mediaOfflineDispatcher, mediaOfflineHandler
        )
        val moreNewsHandler: (MoreNewsEvent) -> Unit = {
            this.binding?.let {
                // Jumps to tab 0, the local page.
                it.tabLayout.selectTab(it.tabLayout.getTabAt(0), true)
            }
        }
        val moreNewsDispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, MoreNewsEvent::class.java.name, moreNewsDispatcher, moreNewsHandler
        )
        // State 0 switches the header to progress mode, and state 1 moves the progress indicator.
        // Any other state schedules the return to the idle views.
        val offlineHandler: (OfflineEvent) -> Unit = { event ->
            when (event.state) {
                0 -> {
                    this.binding?.ivDownload?.visibility = View.GONE
                    this.binding?.dividerView?.visibility = View.VISIBLE
                    this.binding?.progressIndicator?.visibility = View.VISIBLE
                    this.binding?.loadingAnimation?.visibility = View.VISIBLE
                    // The maximum is set from event.total in state 0, before any state 1 update
                    // arrives with event.position, so later progress values are measured against
                    // this total.
                    this.binding?.progressIndicator?.max = event.total
                    this.binding?.loadingAnimation?.playAnimation()
                }

                1 -> {
                    this.binding?.progressIndicator?.progress = event.position
                }

                else -> {
                    // Other states wait 200 ms, then restore the idle views. updateOfflineViews
                    // does nothing while SelbeRelService.isDownloading is still true, and each
                    // binding access is null-checked because the view may be gone by then.
                    f0_2.d().launch {
                        delay(200)
                        updateOfflineViews()
                    }
                }
            }
        }
        val offlineDispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, OfflineEvent::class.java.name, offlineDispatcher, offlineHandler
        )
    }

    /**
     * Returns the negation of alreadyRefreshEventSend for the page currently shown in the pager.
     * The result is false when there is no binding, when the page fragment or its tracker is null,
     * or when the lookup throws. Page 2 reads the flag from scrollToTopOnLoad, not from an
     * exposure tracker.
     */
    fun hasLoadedCurrentPage(): Boolean {
        binding?.let {
            return try {
                when (it.pager.currentItem) {
                    0 -> localFragment()?.exposureTracker?.alreadyRefreshEventSend?.not() ?: false
                    1 -> headlinesFragment()?.exposureTracker?.alreadyRefreshEventSend?.not() ?: false
                    2 -> followFragment()?.scrollToTopOnLoad?.alreadyRefreshEventSend?.not() ?: false
                    else -> getNewsFragment(it.pager.currentItem)?.exposureListener?.alreadyRefreshEventSend?.not() ?: false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    /**
     * Asks the page at currentPosition to report its stay or exposure, then clears that page's
     * pending flag so the same period is not reported again. A page that has not been created is
     * skipped. onPageSelected relies on calling this before currentPosition is updated.
     */
    fun resetCurrentPageLoad() {
        when (currentPosition) {
            0 -> localFragment()?.let {
                it.reportStayDuration()
                it.hintPending = false
            }

            1 -> headlinesFragment()?.let {
                it.reportExposure()
                it.shouldReportExposure = false
            }

            2 -> followFragment()?.let {
                it.reportExposure()
                it.shouldReportExposure = false
            }

            else -> getNewsFragment(currentPosition)?.let {
                it.reportStayTime()
                it.reportPending = false
            }
        }
    }

    /**
     * 更新当前页计时起点。
     *
     * @param hint 写入当前页的上报标记
     */
    fun updateCurrentPageTimestamp(hint: Boolean) {
        // Writes the current time into the page's start field and sets its pending flag to hint.
        // The field is lastRefreshTime for page 0 and resumeTime for the others. Pages that have
        // not been created are skipped.
        when (currentPosition) {
            0 -> localFragment()?.let {
                it.lastRefreshTime = System.currentTimeMillis()
                it.hintPending = hint
            }

            1 -> headlinesFragment()?.let {
                it.resumeTime = System.currentTimeMillis()
                it.shouldReportExposure = hint
            }

            2 -> followFragment()?.let {
                it.resumeTime = System.currentTimeMillis()
                it.shouldReportExposure = hint
            }

            else -> getNewsFragment(currentPosition)?.let {
                it.resumeTime = System.currentTimeMillis()
                it.reportPending = hint
            }
        }
    }

    /**
     * 用户偏好变更后刷新分类 Tab。
     *
     * 先更新 [categories]，再通知适配器移除旧的分类页、刷新新的分类页。
     */
    fun refreshTabsAfterChange() {
        val mainBinding = binding ?: return
        // Captured before updateCategories clears the list, because the old count is needed to
        // tell the adapter how many category pages to remove.
        var previousItems = categories.size
        // 先更新分类数据
        updateCategories()
        var currentItems = categories.size
        try {
            val adapter = mainBinding.pager.adapter
            if (adapter !is FragmentStateAdapter) return
            // 先移除旧的分类页
            adapter.notifyItemRangeRemoved(fixedTabCount, previousItems)
            for ((index, _) in categories.withIndex()) {
                val indexId = fixedTabCount + index
                adapter.notifyItemInserted(indexId)
            }
            adapter.notifyItemRangeChanged(fixedTabCount, currentItems)
            // Re-selects the tab at currentPosition after a 300 ms delay, giving the pager and
            // tabs time to apply the adapter notifications. The coroutine runs in the fragment's
            // lifecycleScope.
            lifecycleScope.launch {
                delay(300)
                mainBinding.tabLayout.selectTab(mainBinding.tabLayout.getTabAt(currentPosition), true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新用户当前偏好的分类列表。
     *
     * - 读取用户已订阅的分类 ID 列表
     * - 去掉分类 1801
     * - 按 ID 从全量分类中筛选出对应分类
     */
    fun updateCategories() {
        // The list is emptied first, so the result replaces the old categories rather than being
        // added to them.
        categories.clear()
        val target = categories
        val repo = categoryRepo
        val ids = ArrayList<Int>()
        // A null result leaves ids empty, which produces no category tabs.
        val cached = v_2.j()
        if (cached != null) {
            ids.addAll(cached)
        }
        ids.toString()
        // 分类 1801 不作为 Tab 展示
        ids.remove(1801)
        ids.toString()
        val allCategories = ArrayList<NewsCategory>()
        // The categories are then taken from allCategories after this call.
        repo.loadCachedCategories(null, allCategories)
        val result = ArrayList<NewsCategory>()
        // Output follows the order of ids, not the order of the cached categories. For example,
        // ids [7, 3] yield the category with ID 7 first. An ID with no match contributes nothing,
        // and every cached category matching an ID is added.
        for (id in ids) {
            for (category in allCategories) {
                if (category.id == id) {
                    result.add(category)
                }
            }
        }
        result.toString()
        target.addAll(result)
    }

    /**
     * Shows the red dot unless b on the default MMKV instance returns true for
     * click_home_offline_news. A read that throws counts as false, so the dot is shown.
     */
    fun showOfflineEntry() {
        val menuClicked = try {
            MMKV.defaultMMKV().b("click_home_offline_news", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!menuClicked) {
            binding?.ivRedDot?.visibility = View.VISIBLE
        } else {
            binding?.ivRedDot?.visibility = View.GONE
        }
    }

    /**
     * 上报当前 Tab 的曝光埋点。
     *
     * 埋点 Key 规则：
     *  - `Home_Local_Show`、`Home_Headlines_Show`、`Home_Follow_Show` 为常量
     *  - 其余 Tab 使用分类名：由 `Home_<CategoryName>_Show` 组成
     */
    fun reportCurrentTabShow() {
        // Builds the same event names as onPageSelected. For category pages it indexes categories
        // directly, so currentPosition must address an existing category when this is called.
        when (currentPosition) {
            0 -> {
                val name = "Home_Local_Show"
                if (!TextUtils.isEmpty(name)) {
                    AnalyticsManager.instance.submitRawEvent(name, null)
                    val app = NewsApplication.Companion
                    app.getAppHelper()
                    if (!TextUtils.isEmpty(name)) {
                        android.support.v4.media.a_2.c(app, name, null)
                    }
                }
            }

            1 -> {
                val name = "Home_Headlines_Show"
                if (!TextUtils.isEmpty(name)) {
                    AnalyticsManager.instance.submitRawEvent(name, null)
                    val app = NewsApplication.Companion
                    app.getAppHelper()
                    if (!TextUtils.isEmpty(name)) {
                        android.support.v4.media.a_2.c(app, name, null)
                    }
                }
            }

            2 -> {
                val name = "Home_Follow_Show"
                if (!TextUtils.isEmpty(name)) {
                    AnalyticsManager.instance.submitRawEvent(name, null)
                    val app = NewsApplication.Companion
                    app.getAppHelper()
                    if (!TextUtils.isEmpty(name)) {
                        android.support.v4.media.a_2.c(app, name, null)
                    }
                }
            }

            else -> {
                val name = "Home_${categories[currentPosition - fixedTabCount].name}_Show"
                if (!TextUtils.isEmpty(name)) {
                    AnalyticsManager.instance.submitRawEvent(name, null)
                    val app = NewsApplication.Companion
                    app.getAppHelper()
                    if (!TextUtils.isEmpty(name)) {
                        android.support.v4.media.a_2.c(app, name, null)
                    }
                }
            }
        }
    }

    /**
     * 根据下标获取对应的分类，取不到时返回 null
     */
    fun getCategory(position: Int): NewsCategory? {
        // Any out-of-range index yields null instead of throwing. For example, position 1 gives
        // index -2, and the caught exception returns null.
        return try {
            categories[position - fixedTabCount]
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * Uses the "f" + item ID tag that FragmentStateAdapter gives its fragments, which matches the
     * position while item IDs equal positions. Returns null for pages that have not been created
     * yet or have been removed.
     */
    fun findPageFragment(index: Int): Fragment? =
        childFragmentManager.findFragmentByTag("f$index")

    /**
     * Returns null both when no fragment exists at the index and when the fragment there is of
     * another type. The three fixed-page helpers below work the same way at indexes 0, 1 and 2.
     */
    fun getNewsFragment(index: Int): PreferenceFragment? =
        findPageFragment(index)?.takeIf { it is PreferenceFragment } as PreferenceFragment?

    fun localFragment(): LocalFragment? =
        findPageFragment(0)?.takeIf { it is LocalFragment } as LocalFragment?

    fun headlinesFragment(): HeadlinesFragment? =
        findPageFragment(1)?.takeIf { it is HeadlinesFragment } as HeadlinesFragment?

    fun followFragment(): FollowFragment? =
        findPageFragment(2)?.takeIf { it is FollowFragment } as FollowFragment?

    /**
     * 刷新当前页
     */
    fun refreshCurrentPage() {
        // Picks the page from pager.currentItem rather than currentPosition. It does nothing
        // without a binding or a context and prints any exception.
        binding?.let {
            try {
                if (context != null) {
                    when (it.pager.currentItem) {
                        0 -> localFragment()?.refreshListData(0)
                        1 -> headlinesFragment()?.refreshHeadlines()
                        2 -> followFragment()?.triggerRefresh()
                        else -> getNewsFragment(it.pager.currentItem)?.requestRefresh()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unhooks the tab and pager listeners, and dropping the reference lets
        // setupViews create a new mediator for the next view.
        tabMediator?.detach()
        tabMediator = null
        // Clearing the adapter releases the page adapter together with the view.
        binding?.pager?.adapter = null
    }

    companion object {
        const val TAB_INDEX_ZERO = 0
    }

    override fun onResume() {
        super.onResume()
        // Restores the idle download icon whenever the screen returns, unless a download is still
        // running.
        updateOfflineViews()
    }

    fun updateOfflineViews() {
        // When no download is running, the download icon is shown and the divider, progress
        // indicator and animation are hidden. While SelbeRelService.isDownloading is true, the
        // views are left as they are.
        val isDownloading = SelbeRelService.isDownloading
        if (!isDownloading) {
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.dividerView?.visibility = View.GONE
            binding?.progressIndicator?.visibility = View.GONE
            binding?.loadingAnimation?.visibility = View.GONE
        }
    }

}
