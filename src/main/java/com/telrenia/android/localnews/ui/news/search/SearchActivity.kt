/*
 * Runs the search screen: it reads the launch source and an optional default keyword from the
 * intent, logs a source-specific click event, and builds a keyword-history list, a two-tab result
 * pager and a top-news list. Searching always goes through performSearch, which fills the input,
 * hides the keyboard and hands the keyword to searchViewModel.selectKey. The selectedKey LiveData
 * is observed by SearchQueryObserver, and the other observers and input listeners are attached in
 * afterViewBound. init reads binding throughout, so createBinding must have produced it first.
 */
package com.telrenia.android.localnews.ui.news.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LanteTix
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import app.search.DispatchClickListener
import app.search.SearchEditorActionListener
import app.search.SearchKeyListener
import app.search.SearchPopupClickListener
import app.search.SearchQueryObserver
import app.search.SearchViewModel
import app.search.SearchWeatherClickListener
import app.analytics2.AnalyticsManager
import app.news.util.StoreHelper
import app.news.util.isRapidRepeat
import app.news.util.loadNewsImage
import app.reply.DetailObserver
import app.weather.detail.ActivityLiveDataObserver
import app.newsfeed2.KeywordAdapter
import app.newsfeed2.TopNewsAdapter
import app.ui.swiperefresh.NewsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newsdetail.NewsDetailNavigator
import ui.binding.TabbedSearchBinding
import ui.base.NewsBaseActivity

class SearchActivity : NewsBaseActivity<TabbedSearchBinding>() {

    /**
     * Answers false; the layout has its own back_button, which gets a listener in afterViewBound.
     */
    override fun shouldShowBackButton(): Boolean {
        return false
    }

    /**
     * Both view models come from viewModels(), so they are activity-scoped, created lazily on
     * first access and kept across configuration changes.
     */
    val searchViewModel: SearchViewModel by viewModels()
    val newsViewModel by viewModels<NewsViewModel>()
    /**
     * Stays empty when the extra is absent, and then the performSearch call at the end of init
     * returns without searching.
     */
    var defaultSearchKey = ""
    /**
     * Only 1 and 2 log an analytics event in init; 0, the default when the extra is missing, and
     * any other value log nothing.
     */
    var from = 0

    override fun init() {
        from = intent.getIntExtra("INTENT_KEY_FROM", 0)
        defaultSearchKey = intent.getStringExtra("INTENT_KEY_DEFAULT_SEARCH_KEY") ?: ""
        when (from) {
            1 -> if (!TextUtils.isEmpty("Home_Search_Click")) {
                AnalyticsManager.instance.submitRawEvent("Home_Search_Click", null)
                NewsApplication.getContext()
                if (!TextUtils.isEmpty("Home_Search_Click")) {
                    android.support.v4.media.a_2.c(NewsApplication, "Home_Search_Click", null)
                }
            }
            2 -> if (!TextUtils.isEmpty("Discover_Search_Click")) {
                AnalyticsManager.instance.submitRawEvent("Discover_Search_Click", null)
                NewsApplication.getContext()
                if (!TextUtils.isEmpty("Discover_Search_Click")) {
                    android.support.v4.media.a_2.c(NewsApplication, "Discover_Search_Click", null)
                }
            }
        }
        // Tapping a history keyword searches for it exactly as typed input would.
        mSearchHistoryAdapter = KeywordAdapter { _, key ->
            performSearch(key)
        }

        binding.firstList.apply {
            adapter = mSearchHistoryAdapter
            itemAnimator = null
        }
        // The flexbox manager lets keyword items of different widths share rows.
        binding.firstList.layoutManager = FlexboxLayoutManager(this@SearchActivity)

        StoreHelper.enlargeTouchSlop(binding.viewPager)
        binding.viewPager.adapter = SearchPagerAdapter(this)
        // Position 0 is titled ok_all and every other position sources, which lines up with
        // SearchPagerAdapter putting SearchFragment at 0 and SearchMediasFragment at 1.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.ok_all)
                else -> getString(R.string.sources)
            }
        }.attach()

        // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard on the search field as soon as
        // the screen appears.
        binding.searchInput.isFocusable = true
        binding.searchInput.isFocusableInTouchMode = true
        binding.searchInput.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Starts with an empty selected key; performSearch at the end of init replaces it only if
        // a default key was supplied.
        searchViewModel.selectKey("")
        binding.secondList.itemAnimator = null
        // The first lambda handles item clicks and ignores them while isRapidRepeat() is true.
        // Type 0 opens a News detail tagged "SearchTop", and type 9 opens the media page of a
        // LanteTix.Item. Other types, or an item of the wrong class (the as? cast yields null), do
        // nothing.
        resultAdapter = TopNewsAdapter(this, { _, news, type ->
            if (!isRapidRepeat()) {
                when (type) {
                    0 -> {
                        (news as? News)?.let {
                            NewsDetailNavigator.openDetail(
                                this,
                                it.id,
                                it.newsId,
                                null,
                                null,
                                "SearchTop"
                            )
                        }
                    }
                    9 -> {
                        (news as? LanteTix.Item)?.let {
                            MediaDetailActivity.start(
                                this,
                                it.news.mediaId,
                                it.news.mediaName,
                                it.news.mediaIconUrl,
                                it.news.mediaHomeUrl
                            )
                        }
                    }
                }
            }
        }, { view, news, type ->
            when (type) {
                6 -> {
                    (news as? News)?.let {
                        if (view is ShapeableImageView) {
                            loadNewsImage(
                                it,
                                view,
                                this@SearchActivity.lifecycleScope,
                                R.drawable.default_news_topic
                            )
                        }
                    }
                }
            }
            when (type) {
                13 -> {
                    (news as? News)?.let {
                        if (view is ShapeableImageView) {
                            loadNewsImage(
                                it,
                                view,
                                this@SearchActivity.lifecycleScope,
                                R.drawable.bg_ad_logo
                            )
                        }
                    }
                }
            }
        })
        binding.secondList.adapter = this@SearchActivity.resultAdapter
        // Loads page 0 off the main thread in the view model's scope; the result reaches the UI
        // through the newsList observer added in afterViewBound.
        this.newsViewModel.viewModelScope.launch(Dispatchers.Default) {
            this@SearchActivity.newsViewModel.load(0)
        }

        // Runs last, so both list adapters and the pager are in place before a default key is
        // selected.
        performSearch(defaultSearchKey)
    }

    override fun onResume() {
        super.onResume()
        // needsRefresh starts false, so resuming reloads page 0 only after something sets it to
        // true.
        if (needsRefresh) {
            newsViewModel.viewModelScope.launch(Dispatchers.Default) {
                newsViewModel.load(0)
            }
        }
    }

    var needsRefresh = false
    var resultAdapter: TopNewsAdapter? = null
    lateinit var mSearchHistoryAdapter: KeywordAdapter

    // Hides the keyboard when a touch lands outside the focused text field.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only the start of a gesture is checked, so a drag that began inside the field never
        // hides the keyboard midway.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            val keyboardShouldShow =
                if (v != null && v is EditText) {
                    val location = intArrayOf(0, 0)
                    v.getLocationInWindow(location)
                    val left = location[0]
                    val top = location[1]
                    val bottom = top + v.height
                    val right = left + v.width
                    // The bounds are window coordinates and the comparisons are strict, so a touch
                    // exactly on an edge counts as outside. For a field at left 40 with width 600,
                    // right is 640 and a touch at x 640 hides the keyboard. keyboardShouldShow is
                    // true for an outside touch, and that triggers the hide.
                    !(event.x > left && event.x < right && event.y > top && event.y < bottom)
                } else {
                    // With no focused EditText, the keyboard is left alone.
                    false
                }
            if (keyboardShouldShow) {
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    // Uses the search input's window token, whichever EditText holds focus.
                    imm.hideSoftInputFromWindow(
                        binding.searchInput.windowToken, 0
                    )
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(event)
    }


    /**
     * A null or empty query returns without touching the input or the view model.
     */
    fun performSearch(query: String?) {
        if (TextUtils.isEmpty(query)) {
            return
        }
        query?.let {
            binding.searchInput.setText(it)
            // Puts the cursor after the text: "rain" gives selection 4. setText also fires
            // afterTextChanged, which marks the voice button selected.
            binding.searchInput.setSelection(it.length)
            val input = binding.searchInput
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(input.windowToken, 0)
            }
            // Selecting the key last updates selectedKey, which SearchQueryObserver watches.
            searchViewModel.selectKey(it)
        }
    }

    companion object {
        /**
         * A null from or defaultSearchKey leaves that extra out, so init falls back to 0 or "". A
         * null activity builds the intent but starts nothing.
         */
        fun start(activity: Activity?, from: Int?, defaultSearchKey: String?) {
            val intent = Intent(activity, SearchActivity::class.java)
            if (from != null) {
                intent.putExtra("INTENT_KEY_FROM", from)
            }
            if (defaultSearchKey != null) {
                intent.putExtra("INTENT_KEY_DEFAULT_SEARCH_KEY", defaultSearchKey)
            }
            activity?.startActivity(intent)
        }
    }

    // Inflates the layout and binds every required child view.
    override fun createBinding(parent: ViewGroup?): TabbedSearchBinding {
        // Inflated with attachToRoot false, so the layout's root is returned unattached to parent.
        val view = layoutInflater.inflate(R.layout.activity_search, parent, false)
        // id is updated before each lookup, so after any return@bind it still holds the missing
        // view's ID. If input_view is absent, for example, the exception message names input_view.
        var id = R.id.app_bar
        run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@bind
            id = R.id.cl_min_news
            val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.input_view
            val etKey = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = R.id.iv_media_bg
            val clearButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.back_button
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.voice_button
            val voiceButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.tag_container
            val tagContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.ll_history
            // ll_history must exist for binding to succeed, although it isn't passed to
            // TabbedSearchBinding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.pager_result
            val pagerResult = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@bind
            id = R.id.first_list
            val firstList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.second_list
            val secondList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.tab_layout_result
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@bind
            id = R.id.result_layout
            val layoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            // The root is cast to LinearLayout, so a layout with any other root type throws
            // ClassCastException here.
            return TabbedSearchBinding(
                view as LinearLayout,
                appBar,
                constraintLayout,
                etKey,
                clearButton,
                backButton,
                voiceButton,
                tagContainer,
                pagerResult,
                firstList,
                secondList,
                tabLayout,
                layoutCompat
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun afterViewBound() {
        binding.clearButton.setOnClickListener(DispatchClickListener(this, 0))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.searchInput.setOnKeyListener(SearchKeyListener(this))
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The voice button is selected exactly when the input holds text, including text
                // set by performSearch.
                if (binding.searchInput.text.toString().isNotEmpty()) {
                    binding.voiceButton.isSelected = true
                } else {
                    binding.voiceButton.isSelected = false
                }
            }

        })
        binding.tagContainer.setOnClickListener(SearchWeatherClickListener(this, 0))
        binding.backButton.setOnClickListener(SearchPopupClickListener(this, 0))
        // These observers run only while the activity is at least started, and they are removed
        // when it is destroyed.
        newsViewModel.newsList.observe(this, ActivityLiveDataObserver(this, 2))
        searchViewModel.searchHistory.observe(this, DetailObserver(this, 2))
        searchViewModel.selectedKey.observe(this, SearchQueryObserver(this))
    }

    /**
     * A public wrapper for the inherited onBackPressed, because super calls can't be made from
     * outside the class.
     */
    fun superOnBackPressed() {
        super.onBackPressed()
    }

}
