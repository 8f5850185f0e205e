/*
 * Screen that lists reply notices and lets the user open, toggle or delete them. init sets up the
 * toolbar, a clear-all confirm action, a list adapter whose click callback routes by
 * NoticeSection, and a scroll listener that asks the view model for more notices. It then makes
 * the first getNotice call. createBinding must have produced a FragmentRecyclerRefreshBinding,
 * because init and updateEmptyView cast binding to that type. afterViewBound ties each view model
 * LiveData to an observer, with this activity as the lifecycle owner. The handler classes in this
 * package reach the view model through the public viewModel field.
 */
package com.telrenia.android.localnews.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import callback.NewsNavigator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import ui.binding.FragmentRecyclerRefreshBinding
import app.dialog.ConfirmDialog
import app.dialog.NoticeOptionsDialog
import app.dialog.ProgressDialogFragment
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.NoticeListAdapter
import app.newsfeed2.NoticeListAdapter.NoticeSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.reply.ActivityObserver
import app.reply.ScreenObserver
import app.news.util.Analytics
import app.news.util.isRepeatWithin101ms
import app.news.util.setThrottledClickListener
import app.news.view.TipView
import ui.home.FollowObserver
import ui.home.NewsObserver
import ui.home.NewsObserver3
import ui.home.NoticeViewModel
import ui.home.WeatherObserver

class NoticeListActivity : NewsBaseActivity<ViewBinding>() {
    /**
     * The from value is stored under "intent_open_from", and init reads it back for the
     * Comment_Push analytics event.
     */
    companion object Launcher {
        fun launch(context: Context, from: String) {
            val intent = Intent(context, NoticeListActivity::class.java)
            intent.putExtra("intent_open_from", from)
            context.startActivity(intent)
        }
    }

    /**
     * Created directly rather than through a provider, so it lives exactly as long as this
     * activity instance, and onDestroy cancels its scope.
     */
    val viewModel = NoticeViewModel()
    var emptyView: TipView? = null
    val progressDialog: ProgressDialogFragment by lazy {
        ProgressDialogFragment()
    }

    /**
     * When adapter is null, adapter?.itemCount == 0 compares null with 0 and yields false, so the
     * screen is treated as non-empty.
     */
    fun updateEmptyView() {
        val isEmpty = adapter?.itemCount == 0
        if (isEmpty) {
            // The vice menu holds the clear-all action, so it is hidden while there is nothing to
            // clear.
            mToolbarBinding.actionRightViceMenu.visibility = View.GONE
            // The TipView is created and attached to the binding's root on the first empty state
            // only, and later calls only toggle its visibility.
            if (emptyView == null) {
                emptyView = TipView(this).apply {
                    attachTo((this@NoticeListActivity.binding as FragmentRecyclerRefreshBinding).rootView)
                }
            }
            emptyView?.visibility = View.VISIBLE
            (binding as FragmentRecyclerRefreshBinding).list.visibility = View.GONE
        } else {
            mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            (binding as FragmentRecyclerRefreshBinding).list.visibility = View.VISIBLE
        }
    }

    @JvmField
    var adapter: NoticeListAdapter? = null
    /**
     * Registered during field initialisation; AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED, and calling it later throws.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewsNavigator(this, 1))

    override fun init() {
        val title = getString(R.string.App_Comment_Push)
        setToolbarTitle(title)
        Analytics.logEvent("Comment_Push", "From", intent.getStringExtra("intent_open_from"))

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        showRightMenu(R.drawable.ic_setting_notify) {
            startActivity(Intent(this, NoticeSettingActivity::class.java))
        }

        mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.ic_toolbar_menu_item)
        // Confirming the dialog runs NoticeRefreshAction, which launches deleteAllRemind.
        mToolbarBinding.actionRightViceMenu.setThrottledClickListener {
            ConfirmDialog(
                messageResId = R.string.clear_all_comment_message,
                titleResId = R.string.clear_all_comment_title,
                cancelTextResId = R.string.clear_all_comment_cancel_txt,
                onConfirm = NoticeRefreshAction(this)
            ).showDialog(supportFragmentManager)
        }

        // NOTICE opens the replies screen for the notice's news and comment ids through
        // resultLauncher, NEWS fetches the full news on the IO dispatcher, MORE opens the options
        // dialog with the toggle and dismiss handlers, and any other section does nothing.
        adapter = NoticeListAdapter(this) { _, notice, clickType ->
            when (clickType) {
                NoticeSection.NOTICE -> {
                    resultLauncher.launch(
                        RepliesListActivity.buildIntent(
                            this, notice.newsId, notice.commentId, true
                        )
                    )
                }
                NoticeSection.NEWS -> {
                    // The id is read here so the coroutine captures only the value, not the
                    // notice.
                    val newsId = notice.newsId
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.fetchFullContentNews(newsId)
                    }
                }
                NoticeSection.MORE -> {
                    NoticeOptionsDialog(
                        notice,
                        NoticeNotifyToggleHandler(this, notice),
                        NoticeDismissHandler(this, notice)
                    ).showDialog(supportFragmentManager)
                }
                else -> {
                }
            }
        }

        val rootBinding = binding as FragmentRecyclerRefreshBinding
        // Pull-to-refresh is off; further loading comes from the scroll listener below.
        rootBinding.refreshLayout.isEnabled = false
        // With no item animator, adapter updates redraw items immediately without the default
        // change animations.
        rootBinding.list.itemAnimator = null
        rootBinding.list.adapter = adapter

        // The listener is built only while the field is null, so a second pass through here reuses
        // the existing instance.
        if (backToTopListener == null) {
            backToTopListener = BackToTopScrollListener(
                "notice",
                {
                    // When isRepeatWithin101ms returns true the trigger is dropped, so a burst of
                    // scroll callbacks does not start several getNotice calls.
                    if (!isRepeatWithin101ms()) {
                        viewModel.getNotice()
                    }
                }, null
            )
            backToTopListener?.reset()
        }

        backToTopListener?.let { rootBinding.list.addOnScrollListener(it) }

        // Initial load; the results reach the screen through the LiveData observed in
        // afterViewBound.
        viewModel.getNotice()
    }

    var backToTopListener: BackToTopScrollListener? = null

    override fun onDestroy() {
        super.onDestroy()
        // The view model belongs to this screen alone, so its work ends with it.
        viewModel.viewModelScope.cancel()
    }

    /**
     * If list_view is missing, id stays list_view. If list_view is found but refresh_layout_list
     * is not, id becomes refresh_layout_list. The NullPointerException then names that resource.
     * The root must be a ConstraintLayout, or the cast throws a ClassCastException.
     */
    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_notice_list, parent, false)
        var id = R.id.list_view
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_view)
        if (list != null) {
            val root = view as ConstraintLayout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout_list)
            if (refreshLayout != null) {
                return FragmentRecyclerRefreshBinding(root, list, refreshLayout)
            }
            id = R.id.refresh_layout_list
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Because the owner is this activity, each observer only receives updates while the activity
     * is at least STARTED, and it is removed when the activity is destroyed.
     */
    override fun afterViewBound() {
        viewModel.noticesLiveData.observe(this, NewsObserver(this, 0))
        viewModel.newsLiveData.observe(this, ActivityObserver(this, 1))
        viewModel.loadingLiveData.observe(this, ScreenObserver(this, 1))
        viewModel.resultLiveData.observe(this, FollowObserver(this, 0))
        viewModel.refreshLiveData.observe(this, NewsObserver3(this, 0))
        viewModel.stateLiveData.observe(this, WeatherObserver(this, 0))
    }
}
