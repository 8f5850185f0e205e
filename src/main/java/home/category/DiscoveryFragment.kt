/*
 * Shows news media grouped under categories in an expandable list with pull-to-refresh, plus
 * placeholder views inflated from stubs for empty and offline states. setupViews restores cached
 * categories from MMKV into a holder, asks DiscoveryViewModel to load categories, and wires
 * observers that receive that holder along with the binding. Item clicks open a media detail
 * screen, expand or collapse a group, or send a follow toggle through the view model. observeData
 * mirrors follow changes from other sources into the adapter, and refreshData reloads media for
 * selectedCategory, which TopCategorySelectedAction sets before calling it.
 */
package home.category

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.main.BaseBindingFragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.google.gson.reflect.TypeToken
import app.newsfeed2.CategoryMediaAdapter
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.CategoryMediaItem
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.tencent.mmkv.MMKV
import ui.binding.ExpandableListBinding
import kotlinx.coroutines.Dispatchers
import app.http.api.NetworkUtils
import app.news.SwitchingObserver
import app.ui.swiperefresh.RefreshListener
import animator.RecyclerItemAnimator
import json.GsonUtils
import kotlin.jvm.internal.Ref

class DiscoveryFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Placeholder views are inflated from the binding's stubs on first use and cached; both stay
     * null until their state is first shown.
     */
    var errorView: View? = null
    var emptyView: View? = null
    @JvmField
    var selectedCategory: NewsTopCategory? = null
    @JvmField
    var selectedMedia: NewsMedia? = null
    @JvmField
    var selectedIndex = DEFAULT_INDEX

    lateinit var mediaAdapter: CategoryMediaAdapter
    @JvmField
    var categoryMediaItems = arrayListOf<CategoryMediaItem>()

    val viewModel by viewModels<DiscoveryViewModel>()

    override fun createBinding(): ViewBinding {
        return ExpandableListBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        if (context == null) return

        // The holder is passed by reference to CategoryListObserver and MediaListObserver, so both
        // read the categories restored here.
        val categoryTmp = Ref.ObjectRef<ArrayList<NewsCategory>>()
        categoryTmp.element = arrayListOf()
        try {
            // The stored value bounds the loop below; if reading it throws, 0 makes the loop run
            // zero times.
            var size = try {
                MMKV.l()
                    .f("key_news_media_category_list_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            for (i in 0 until size) {
                // Keys are the prefix plus the index, so entry 2 is read from
                // key_news_media_category_list2; a null result or a failing read becomes an empty
                // string and is skipped.
                var data = try {
                    MMKV.l()
                        .j("key_news_media_category_list" + i) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(data)) {
                    // A Gson failure jumps to the outer catch, which ends the loop but keeps the
                    // entries already added.
                    categoryTmp.element.add(GsonUtils.getGson().fromJson(data, object : TypeToken<NewsCategory>() {}.type))
                }
            }
        } catch (e: Exception){
            e.printStackTrace()

        }

        viewModel.loadCategories()

        viewModel.categoryList.observe(viewLifecycleOwner, CategoryListObserver(categoryTmp,this))

        val context = requireContext()
        val onItemClick: (view: View, bean: Any) -> Unit = { _, bean ->
            if (bean is NewsMedia) {
                val activity = requireActivity()
                MediaDetailActivity.start(activity, bean.mediaId, bean.mediaName,
                    bean.iconUrl, bean.homeUrl)
            }
            if (bean is CategoryMediaItem) {
                // Flipping isOpen shifts every row after this group, so the range runs from its
                // position to the end: position 3 with 10 items notifies rows 3 through 9.
                bean.isOpen = !bean.isOpen
                mediaAdapter.notifyItemRangeChanged(
                    bean.position,
                    mediaAdapter.itemCount - bean.position
                )
            }
        }

        // selectedMedia is stored before the request; the source value 3 is the same one
        // observeData skips when FollowEvents arrive.
        val onFollowClick: (view: View, media: NewsMedia, switch: Boolean) -> Unit = { _, media, _ ->
            selectedMedia = media
            viewModel.followOrUnfollow(media.mediaId, media.follow, 3)
        }
        mediaAdapter = CategoryMediaAdapter(context, onItemClick, onFollowClick)

        viewModel.scrollTo.observe(viewLifecycleOwner, SwitchingObserver(this, 1))

        // Without a binding, none of the list setup or the media observer runs.
        val vb = binding as ExpandableListBinding?
        vb?.let { viewBinding ->
            viewModel.categoryMedias.observe(viewLifecycleOwner, MediaListObserver(viewBinding,this,categoryTmp))
            viewBinding.expandableList.apply {
                itemAnimator = RecyclerItemAnimator(this, true, 2)
                adapter = mediaAdapter
                layoutManager = LinearLayoutManager(
                    requireContext()
                )
            }
            viewBinding.refreshLayout.apply {
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_accent_blue))
                setOnRefreshListener(RefreshListener(this@DiscoveryFragment, 1))
            }
        }
    }

    override fun observeData() {
        val onEvent = { event: FollowEvent ->
            if (event.from != 3) {
                // Events are dropped until setupViews has assigned the adapter.
                if (::mediaAdapter.isInitialized) {
                    val adapter = mediaAdapter
                    val mediaId = event.mediaId
                    val following = if (event.isFollow) 1 else 0
                    var groupPos = -1
                    var childPos = -1
                    val groups = adapter.items
                    // Every child with this mediaId gets the new follow value, but only the last
                    // match's position is kept for the redraw.
                    groups.forEachIndexed { gp, parent ->
                        parent.medias.forEachIndexed { cp, child ->
                            if (child.mediaId == mediaId) {
                                child.follow = following
                                groupPos = gp
                                childPos = cp
                            }
                        }
                    }
                    if (groupPos != -1 && childPos != -1) {
                        val payload = event.isFollow
                        // Collapsed groups keep the updated data without a notify; an expanded
                        // group redraws just that child with the Boolean as payload, and a null
                        // adapter position skips the redraw.
                        if (adapter.isExpanded(groupPos)) {
                            adapter.getAdapterPosition(
                                groupPos, childPos
                            )?.let { adapterPos ->
                                adapter.notifyItemChanged(adapterPos, payload)
                            }
                        }
                    }
                }
            }
        }
        // Observation is tied to the view lifecycle, runs on the main thread and is keyed by the
        // FollowEvent class name; with no bus, no events are observed.
        val eventBus = EventBusHolder.get() as EventBus?
        eventBus?.observeEvent<FollowEvent>(viewLifecycleOwner, FollowEvent::class.java.name, Dispatchers.Main.immediate, onEvent)
    }

    fun refreshData() {
        selectedCategory?.let {
            viewModel.getCategoryMedias(it.categoryTopId)
        } ?: run {
            showContentState(true)
            (binding as ExpandableListBinding?)?.refreshLayout?.isRefreshing = false
        }
    }

    fun showContentState(state: Boolean) {
        val vb = binding as ExpandableListBinding?
        if (state) {
            val isNetWorkConnect = NetworkUtils.isNetworkConnect(requireContext())
            // When offline and key_media_fresh_time holds 0 (also used when the read throws), the
            // empty state is shown instead and the method returns early.
            if (!isNetWorkConnect) {
                val lastTime = try {
                    MMKV.l().h("key_media_fresh_time")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                if (lastTime == 0L) {
                    showEmptyState(true)
                    return
                }
            }

            // errorView is inflated from emptyStub on first use.
            if (errorView == null) {
                errorView = vb?.emptyStub?.inflate()
            }
            vb?.apply {
                errorView?.let {
                    // The stub may have been inflated into a binding that is no longer attached
                    if (this.content.indexOfChild(it) == -1) {
                        errorView = emptyStub.inflate()
                    }
                }
            }
            // The list stays visible in every branch; only the placeholders toggle.
            errorView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            vb?.expandableList?.visibility = View.VISIBLE
        } else {
            // Hiding goes through showEmptyState, so both placeholders end up gone.
            showEmptyState(false)
            errorView?.visibility = View.GONE
            vb?.expandableList?.visibility = View.VISIBLE
        }
    }

    fun showEmptyState(state: Boolean) {
        val vb = binding as ExpandableListBinding?
        if (state) {
            // emptyView is inflated from errorStub on first use, and again if it is no longer a
            // child of content.
            if (emptyView == null) {
                emptyView = vb?.errorStub?.inflate()
            }
            vb?.apply {
                emptyView?.let {
                    if (this.content.indexOfChild(it) == -1) {
                        emptyView = errorStub.inflate()
                    }
                }
            }
            // Showing one placeholder hides the other.
            emptyView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            vb?.expandableList?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
            vb?.expandableList?.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
