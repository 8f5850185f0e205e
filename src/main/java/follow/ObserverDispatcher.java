/*
 * Receives LiveData values for three screens and applies each one to a target chosen by the kind
 * code. For the follow feed it reads a paired result and stores the follow media and the next page
 * key. It then picks an empty placeholder, a first list, an updated list or a redraw of only the
 * last row, based on the network flag, on whether the adapter already holds rows and on whether
 * news arrived. It ends the feed's refresh on every value. For news detail it binds the article,
 * records the read and reuses or creates the content fragment, and for search it reruns the query
 * when the old or new text is non-empty.
 */
package follow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.R;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;
import com.telrenia.android.localnews.widget.LikeShareView;

import java.util.List;
import java.util.Objects;

import ui.binding.CommentPanelBinding;
import ui.binding.LinearListBinding;
import ui.binding.RecyclerRefreshFrameBinding;
import ui.binding.FragmentFollowBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;

import ui.home.NewsViewModel;
import ui.home.RecommendMediaLoader;

import newsdetail.BaseNewsDetailFragment;
import newsdetail.FavorCheckJob;
import newsdetail.LikeShareListener;
import newsdetail.NewsContentFragment;
import newsdetail.NewsContentWebFragment;
import newsdetail.NewsDetailViewModel;

import kotlin.Pair;

import app.search.SearchFragment;

import stats.StatisticsHub;

import app.util.DeviceUtils;

import app.news.view.EmptyView;

// Shared observer; kind selects the follow list, news detail or search body.
public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    /**
     * The value's type depends on kind. Kind 0 expects a Pair of NewsLiveData and FollowMediaItem for a FollowFragment, kind
     * 1 a News for a NewsDetailActivity, and any other kind a String query for a SearchFragment.
     * If the target or value does not match its kind, the cast throws ClassCastException.
     */
    @Override
    public final void onChanged(final Object value) {
        int kind = this.kind;
        if (kind == 0) {
            final FollowFragment this$0 = (FollowFragment) this.target;
            final Pair commentResult = (Pair) value;
            final int zeroIndex = FollowFragment.ZERO_INDEX;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Both halves must be present before any list state, page key or follow media changes;
            // the null this observer sets below to clear the result comes back here too.
            if (commentResult != null && commentResult.getFirst() != null && commentResult.getSecond() != null) {
                final NewsLiveData newsLiveData = (NewsLiveData) commentResult.getFirst();
                // The first half carries the news batch with its network flag and load key, and
                // the second half carries the follow media; the load key becomes the fragment's
                // page.
                this$0.followMedia = (NewsModel.FollowMediaItem) commentResult.getSecond();
                this$0.page = newsLiveData.getLoadKey();
                // Offline branch: what is shown depends on whether the adapter already holds rows
                // and whether this batch has news.
                if (newsLiveData.getNoNetWork()) {
                    final ListAdapter adapter = this$0.adapter;
                    if (adapter == null) {
                        // adapter is a late-initialized property, so reading it before it is
                        // assigned throws UninitializedPropertyAccessException; the throw null
                        // after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    final List currentList = adapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                    if (currentList.isEmpty()) {
                        if (newsLiveData.getNews().isEmpty()) {
                            // The placeholder view is built once and attached to the binding's
                            // root, which is null when the binding is gone; later offline results
                            // reuse it.
                            if (this$0.loadingView == null) {
                                Context context = this$0.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                this$0.loadingView = new EmptyView(context);
                                final FragmentFollowBinding viewBinding = (FragmentFollowBinding) this$0.getBinding();
                                this$0.loadingView.attachTo(viewBinding != null ? viewBinding.rootView : null);
                            }
                            final EmptyView loadingView = this$0.loadingView;
                            if (loadingView != null) {
                                // The action listener, a ClickHandler of kind 0 on the fragment,
                                // is set on every offline-and-empty pass, not only when the view
                                // is created.
                                loadingView.setActionListener(new ClickHandler(this$0, 0));
                            }
                            final FragmentFollowBinding viewBinding2 = (FragmentFollowBinding) this$0.getBinding();
                            View list;
                            if (viewBinding2 != null) {
                                list = viewBinding2.list;
                            }
                            else {
                                list = null;
                            }
                            // Each view may be missing when the binding or the empty-state binding
                            // is null, so every visibility change is guarded.
                            if (list != null) {
                                list.setVisibility(View.GONE);
                            }
                            final LinearListBinding emptyStateBinding = this$0.emptyStateBinding;
                            View ewnoNetWork;
                            if (emptyStateBinding != null) {
                                ewnoNetWork = emptyStateBinding.rootView;
                            }
                            else {
                                ewnoNetWork = null;
                            }
                            if (ewnoNetWork != null) {
                                ewnoNetWork.setVisibility(View.GONE);
                            }
                            final View loadingView1 = this$0.loadingView;
                            if (loadingView1 != null) {
                                loadingView1.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            // An offline result that still carries news goes straight to showList
                            // while the adapter is empty.
                            this$0.showList(newsLiveData.getNews());
                        }
                    }
                    else {
                        // Rows already on screen stay visible: the placeholder and the empty-state
                        // view are hidden, and the adapter's list is not replaced here.
                        final View loadingView2 = this$0.loadingView;
                        if (loadingView2 != null) {
                            loadingView2.setVisibility(View.GONE);
                        }
                        final FragmentFollowBinding viewBinding3 = (FragmentFollowBinding) this$0.getBinding();
                        View list2;
                        if (viewBinding3 != null) {
                            list2 = viewBinding3.list;
                        }
                        else {
                            list2 = null;
                        }
                        if (list2 != null) {
                            list2.setVisibility(View.VISIBLE);
                        }
                        final LinearListBinding emptyStateBinding2 = this$0.emptyStateBinding;
                        View ewnoNetWork2;
                        if (emptyStateBinding2 != null) {
                            ewnoNetWork2 = emptyStateBinding2.rootView;
                        }
                        else {
                            ewnoNetWork2 = null;
                        }
                        if (ewnoNetWork2 != null) {
                            ewnoNetWork2.setVisibility(View.GONE);
                        }
                        if (newsLiveData.getNews().isEmpty()) {
                            final ListAdapter adapter2 = this$0.adapter;
                            if (adapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            final int size = adapter2.getCurrentList().size();
                            // With no new news, only the last row is redrawn, with a payload. For
                            // example, 5 rows give notifyItemChanged(4,
                            // "follow_expand_no_network"), and a single row gets no notification.
                            if (size > 1) {
                                final RecyclerView.Adapter adapter3 = this$0.adapter;
                                if (adapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                adapter3.notifyItemChanged(size - 1, "follow_expand_no_network");
                            }
                        }
                    }
                }
                else {
                    // Online branch, with the same split on the adapter's current rows and the
                    // batch's news.
                    final ListAdapter adapter4 = this$0.adapter;
                    if (adapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    final List currentList2 = adapter4.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList2, "adapter.currentList");
                    if (currentList2.isEmpty()) {
                        if (newsLiveData.getNews().isEmpty()) {
                            final View loadingView3 = this$0.loadingView;
                            if (loadingView3 != null) {
                                loadingView3.setVisibility(View.GONE);
                            }
                            final FragmentFollowBinding viewBinding4 = (FragmentFollowBinding) this$0.getBinding();
                            if (viewBinding4 != null) {
                                // Without an empty-state binding the stub is inflated; otherwise
                                // the stub is shown again, the spinner is turned on and
                                // loadRecommendMedias is called.
                                if (this$0.emptyStateBinding == null) {
                                    viewBinding4.emptyStub.inflate();
                                }
                                else {
                                    final View emptyStub = viewBinding4.emptyStub;
                                    Intrinsics.checkNotNullExpressionValue(emptyStub, "it.emptyContent");
                                    emptyStub.setVisibility(View.VISIBLE);
                                    final FragmentFollowBinding viewBinding5 = (FragmentFollowBinding) this$0.getBinding();
                                    if (viewBinding5 != null) {
                                        viewBinding5.refreshLayout.setRefreshing(true);
                                    }
                                    if (this$0.emptyStateBinding != null) {
                                        this$0.loadRecommendMedias();
                                    }
                                }
                            }
                            // The list is hidden whenever the online result is empty and nothing
                            // was shown before, whichever stub path ran.
                            final FragmentFollowBinding viewBinding6 = (FragmentFollowBinding) this$0.getBinding();
                            if (viewBinding6 != null) {
                                final View list3 = viewBinding6.list;
                                Intrinsics.checkNotNullExpressionValue(list3, "viewBinding.list");
                                list3.setVisibility(View.GONE);
                            }
                        }
                        else {
                            // The first news for an empty adapter go through showList; updateList
                            // is used only once rows exist.
                            this$0.showList(newsLiveData.getNews());
                        }
                    }
                    else if (newsLiveData.getNews().isEmpty()) {
                        final ListAdapter adapter5 = this$0.adapter;
                        if (adapter5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        final int size2 = adapter5.getCurrentList().size();
                        if (size2 > 1) {
                            final RecyclerView.Adapter adapter6 = this$0.adapter;
                            if (adapter6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            adapter6.notifyItemChanged(size2 - 1, "follow_expand_empty");
                        }
                    }
                    else {
                        // Online with new news and existing rows, the placeholder and the empty
                        // state are hidden, the list is shown and the news are handed to
                        // updateList.
                        final View loadingView4 = this$0.loadingView;
                        if (loadingView4 != null) {
                            loadingView4.setVisibility(View.GONE);
                        }
                        final FragmentFollowBinding viewBinding7 = (FragmentFollowBinding) this$0.getBinding();
                        View list4;
                        if (viewBinding7 != null) {
                            list4 = viewBinding7.list;
                        }
                        else {
                            list4 = null;
                        }
                        if (list4 != null) {
                            list4.setVisibility(View.VISIBLE);
                        }
                        final LinearListBinding emptyStateBinding3 = this$0.emptyStateBinding;
                        View ewnoNetWork3;
                        if (emptyStateBinding3 != null) {
                            ewnoNetWork3 = emptyStateBinding3.rootView;
                        }
                        else {
                            ewnoNetWork3 = null;
                        }
                        if (ewnoNetWork3 != null) {
                            ewnoNetWork3.setVisibility(View.GONE);
                        }
                        this$0.updateList(newsLiveData.getNews());
                    }
                }
                // Clearing the held pair means the same batch is not applied twice; the null that
                // comes back skips the branch above.
                this$0.getViewModel().getHotWordFollowPair().setValue(null);
            }
            // Runs for every value, including null or half-filled pairs. A RefreshEndEvent is
            // posted under its class name when the holder returns a bus, the swipe spinner stops
            // and isPaused is cleared.
            final RefreshEndEvent refreshEndEvent = new RefreshEndEvent();
            final EventBus instance = EventBusHolder.get();
            if (instance != null) {
                instance.post(RefreshEndEvent.class.getName(), refreshEndEvent);
            }
            final FragmentFollowBinding viewBinding8 = (FragmentFollowBinding) this$0.getBinding();
            if (viewBinding8 != null) {
                final SwipeRefreshLayout swipeRefreshLayout = viewBinding8.refreshLayout;
                swipeRefreshLayout.setRefreshing(false);
            }
            this$0.isPaused = false;
            return;
        }
        if (kind == 1) {
            // News detail: a null News is ignored, so no fragment is shown or changed.
            final NewsDetailActivity this$2 = (NewsDetailActivity) this.target;
            final News news = (News) value;
            Intrinsics.checkNotNullParameter(this$2, "this$0");
            if (news != null) {
                this$2.news = news;
                // For text news the TTS button gets the idle icon and is shown only when TTS
                // playback is enabled, and it is otherwise left as it was; non-text news always
                // hides it.
                if (news.isTextNews()) {
                    if (DeviceUtils.isPlayTtsEnabled()) {
                        this$2.getMToolbarBinding().actionRightViceMenu2.setImageResource(R.drawable.ic_tts_idle);
                        final View actionRightViceMenu2 = this$2.getMToolbarBinding().actionRightViceMenu2;
                        Intrinsics.checkNotNullExpressionValue(actionRightViceMenu2, "mToolbarBinding.actionRightViceMenu2");
                        actionRightViceMenu2.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    final View actionRightViceMenu3 = this$2.getMToolbarBinding().actionRightViceMenu2;
                    Intrinsics.checkNotNullExpressionValue(actionRightViceMenu3, "mToolbarBinding.actionRightViceMenu2");
                    actionRightViceMenu3.setVisibility(View.GONE);
                }
                final LikeShareView likeShareView = this$2.getBinding().likeShareView;
                // The read count is raised before binding so the view shows this read; for
                // example, 41 becomes 42.
                news.setReadCount(news.getReadCount() + 1);
                Intrinsics.checkNotNullExpressionValue(likeShareView, "this");
                likeShareView.bindNews(news, true, new LikeShareListener(this$2));
                // The read flag and the like/share state are updated after binding, and the
                // session start time is reset to 0.
                news.setRead(1);
                LikeShareView.LikeShareHelper.updateLikeShare(this$2.news, true);
                NewsApplication.AppHelper companion = NewsApplication.appHelper;
                NewsApplication.sessionStartTime = 0L;
                final News news2 = this$2.news;
                if (news2 != null) {
                    final StatisticsHub statisticsHub = StatisticsHub.INSTANCE;
                    // The read is recorded with the article's publish time.
                    StatisticsHub.readRecorder.recordReadNews(news2, news2.getPublishTime());
                    final NewsDetailViewModel viewModel2 = this$2.getViewModel();
                    final Long newsId = news2.getNewsId();
                    Objects.requireNonNull(viewModel2);
                    // The favor check runs only for a non-null id, on the IO dispatcher inside the
                    // view model's scope, so it is cancelled when that view model is cleared.
                    if (newsId != null) {
                        newsId.longValue();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavorCheckJob(newsId, viewModel2));
                    }
                }
                final String upEventFrom = this$2.upEventFrom;
                // The tag joins both ids; for example, auto id 7 and news id 1234 give
                // "NewsContentFragment_7_1234".
                final String fragmentTag = "NewsContentFragment_" + this$2.newsAutoId + '_' + this$2.newsId;
                try {
                    // A fragment of another type under this tag makes the cast throw
                    // ClassCastException, which the catch below absorbs.
                    this$2.contentFragment = (BaseNewsDetailFragment) this$2.getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    if (this$2.contentFragment != null) {
                        final FragmentTransaction beginTransaction = this$2.getSupportFragmentManager().beginTransaction();
                        final BaseNewsDetailFragment fragment = this$2.contentFragment;
                        Intrinsics.checkNotNull(fragment);
                        // commitAllowingStateLoss lets the transaction run even after state was
                        // saved, at the cost of losing it if the activity is recreated.
                        beginTransaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
                    }
                    else {
                        // The arguments carry the ids, source and search key; news_from_new_id
                        // falls back to 0 when the intent lacks it.
                        final Bundle arguments = new Bundle();
                        arguments.putLong("news_auto_id", this$2.newsAutoId);
                        arguments.putLong("news_news_id", this$2.newsId);
                        arguments.putString("news_event_from", upEventFrom);
                        arguments.putInt("category_id_key", this$2.preferenceId);
                        arguments.putInt("news_from", this$2.from);
                        arguments.putParcelable("news_req_param_bean", this$2.getIntent().getParcelableExtra("news_req_param_bean"));
                        arguments.putLong("news_from_new_id", this$2.getIntent().getLongExtra("news_from_new_id", 0L));
                        arguments.putString("news_search_key", this$2.searchKey);
                        final News news3 = this$2.news;
                        if (news3 != null) {
                            news3.isWebStyle();
                            // Web-style news get the web fragment; all other news get the native
                            // content fragment.
                            if (news3.isWebStyle()) {
                                this$2.contentFragment = new NewsContentWebFragment();
                            }
                            else {
                                this$2.contentFragment = new NewsContentFragment();
                            }
                            final BaseNewsDetailFragment contentFragment = this$2.contentFragment;
                            final BaseNewsDetailFragment baseNewsDetailFragment = contentFragment;
                            baseNewsDetailFragment.setArguments(arguments);
                            // The fragment is added under the tag so that a later value with the
                            // same ids finds and reuses it instead of adding another.
                            this$2.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, baseNewsDetailFragment, fragmentTag).commitAllowingStateLoss();
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return;
        }
        // Search: the value is the new query text, and null counts as empty.
        final SearchFragment this$3 = (SearchFragment) this.target;
        final String anObject = (String) value;
        SwipeRefreshLayout refreshLayout = null;
        Intrinsics.checkNotNullParameter(this$3, "this$0");
        // A search runs unless both the stored and the new query are empty. For example, "rain"
        // then null stores "" and searches with "", while "" then null does nothing.
        if (!TextUtils.isEmpty(this$3.query) || !TextUtils.isEmpty(anObject)) {
            this$3.query = anObject == null ? "" : anObject;
            final RecyclerRefreshFrameBinding recyclerRefreshFrameBinding = this$3.getBinding();
            if (recyclerRefreshFrameBinding != null) {
                refreshLayout = recyclerRefreshFrameBinding.refreshLayout;
            }
            if (refreshLayout != null) {
                // The spinner is turned on before searchNews is called with the stored query and
                // true.
                refreshLayout.setRefreshing(true);
            }
            this$3.getViewModel().searchNews(this$3.query, true);
        }
    }

    /**
     * The target comes first and the kind second.
     */
    public ObserverDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
