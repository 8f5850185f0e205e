/*
 * Shows a paged list of media search results and starts a new paging stream each time the view
 * model's search query changes. A tap on a row either opens the media detail screen or marks the
 * media as followed or unfollowed through the activity-scoped view model. The adapter's load
 * states drive the refresh spinner and a recommendation bar, which is created the first time a
 * search ends with no rows. showLoading swaps a lazily created loading view with the list. Follow
 * events from the event bus reload the list.
 */
package app.search

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.cachedIn
import decoration.SpacingItemDecoration
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.feedback.ui.GuidePermissionClickListener
import app.main.BaseBindingFragment
import app.news.util.dpToPx
import app.news.util.isRapidRepeat
import app.news.view.EmptyView
import app.news.view.SearchBar
import app.newsfeed2.MediaListAdapter
import app.shared.ValueObserver
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import ui.binding.RecyclerRefreshFrameBinding

class SearchMediasFragment : BaseBindingFragment<RecyclerRefreshFrameBinding>() {
    /**
     * Assigned in setupViews. The refresh listener and the follow-event handler both read it, so
     * neither may run before setupViews.
     */
    lateinit var mAdapter: MediaListAdapter
    @JvmField
    var loadingView: EmptyView? = null
    @JvmField
    var emptyView: SearchBar? = null
    val viewModel: SearchViewModel by activityViewModels()
    @JvmField
    var defaultInput = ""

    override fun createBinding() = RecyclerRefreshFrameBinding.inflate(layoutInflater)

    override fun setupViews() {
        mAdapter = MediaListAdapter(requireContext()) { _, media, type ->
            if (isRapidRepeat()) return@MediaListAdapter
            // Type 0 opens detail, type 1 toggles follow using the row's current follow flag, and
            // any other type does nothing.
            when (type) {
                0 -> MediaDetailActivity.start(
                    requireActivity(), media.mediaId, media.mediaName, media.iconUrl, media.homeUrl
                )

                1 -> viewModel.markMediaFollow(
                    media.mediaId, media.follow, 6
                )
            }
        }

        binding?.recyclerView?.apply {
            itemAnimator = null
            // Draws a 0.5 dp divider between rows, inset 16 dp from the start edge.
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    0.5f.dpToPx().toInt(),
                    ContextCompat.getColor(requireContext(), R.color.color_divider_1)
                ).apply { insetStart = 16f.dpToPx().toInt() })
            adapter = mAdapter
        }

        binding?.refreshLayout?.apply {
            setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(), R.color.color_accent_blue
                )
            )
            setOnRefreshListener {
                mAdapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mAdapter.loadStateFlow.collectLatest {
                // The spinner tracks only the remote mediator's refresh. With no mediator the
                // value is null, so the spinner turns off.
                binding?.refreshLayout?.isRefreshing = it.mediator?.refresh is LoadState.Loading
                // True once the local refresh is idle and append has reached the end, meaning
                // loading has finished with no further pages.
                val isError = it.source.refresh is LoadState.NotLoading
                        && it.append.endOfPaginationReached
                // Example: a finished load with 0 rows and a selected key "abc" gives true. The
                // same load with a null or empty key gives false.
                val showRecommendView =
                    isError && mAdapter.itemCount < 1 && !viewModel.selectedKey.value.isNullOrEmpty()
                if (showRecommendView) {
                    if (emptyView == null) {
                        emptyView = SearchBar(requireContext())
                        emptyView?.attachWithListener(
                            binding?.rootView,
                            RecommendMediaCallback(this@SearchMediasFragment)
                        )
                    }
                    // A visible loading view takes precedence over the recommendation bar.
                    emptyView?.visibility =
                        if (loadingView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                } else {
                    emptyView?.visibility = View.GONE
                }
                // Does nothing until the bar has been created.
                emptyView?.setDefaultInput(defaultInput)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val searchViewModel = viewModel
            val repository = searchViewModel.repository
            val searchKeyStateFlow = searchViewModel.searchQuery
            // flatMapLatest drops the previous key's stream when a new key arrives. collectLatest
            // cancels an unfinished submitData when new paging data arrives.
            searchKeyStateFlow
                .flatMapLatest { searchKey -> repository.searchMedias(searchKey) }
                .cachedIn(this)
                .collectLatest {
                    mAdapter.submitData(it)
                }
        }
    }

    override fun observeData() {
        viewModel.selectedKey.observe(this, ValueObserver(this, 1))

        viewModel.submitResult.observe(this, SearchResultObserver(this))

        // The immediate dispatcher runs the handler in place when it is already on the main
        // thread. If the holder returns no bus, no subscription is made.
        val dispatcher = Dispatchers.Main.immediate
        (EventBusHolder.get() as EventBus?)
            ?.observeEvent(this, FollowEvent::class.java.name, dispatcher) { _: FollowEvent ->
                mAdapter.refresh()
            }
    }

    /**
     * The action listener is set again on every true call. Hiding the list while loading also
     * keeps the recommendation bar hidden at the next load-state emission.
     */
    fun showLoading(b: Boolean) {
        if (b) {
            if (loadingView == null) {
                loadingView = EmptyView(requireContext())
                loadingView?.attachTo(binding?.rootView)
            }
            loadingView?.setActionListener(GuidePermissionClickListener(this, 2))
            loadingView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            loadingView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
