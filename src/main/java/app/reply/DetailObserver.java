/*
 * Routes a LiveData value to one of four activities by kind. Kind 0 ends the replies refresh and
 * loads the reply list in a coroutine, 1 fills the weather screen's news list, and 2 refreshes the
 * search-history keywords and the back button's state. Any other kind reacts to a city-update
 * result. The target is held as NewsBaseActivity and cast per kind, so the pair given to the
 * constructor must match. Both coroutines add no context of their own and start at once; replies
 * run in the activity's lifecycle scope and the city load in AppScope.
 */
package app.reply;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.SmallNews;
import com.telrenia.android.localnews.network.rsp.comment.ReplyList;
import com.telrenia.android.localnews.ui.comment.RepliesListActivity;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideCountryActivity;

import java.util.ArrayList;
import java.util.List;

import ui.base.NewsBaseActivity;
import ui.binding.LottieListBinding;
import ui.binding.TabbedSearchBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.splash.NewGuideCountryLoadCoroutineKt;
import app.newsfeed2.KeywordAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import app.news.util.AppScope;
import toast.ToastUtils;

public final class DetailObserver implements Observer {
    // Selects which screen's observer logic runs
    public final int kind;
    /**
     * Cast to the activity type that kind selects; a mismatch throws ClassCastException in
     * onChanged.
     */
    public final NewsBaseActivity target;

    public DetailObserver(NewsBaseActivity newsBaseActivity, int kind) {
        this.kind = kind;
        this.target = newsBaseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                RepliesListActivity repliesListActivity = (RepliesListActivity) this.target;
                ReplyList replyList = (ReplyList) obj;
                Intrinsics.checkNotNullParameter(repliesListActivity, "this$0");
                // The spinner stops before the coroutine is launched, so it ends however the reply
                // load turns out.
                repliesListActivity.getBinding().swipeRefresh.setRefreshing(false);
                // Launched in the lifecycle scope, so the load is cancelled if the activity is
                // destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(repliesListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadRepliesCoroutine(replyList, repliesListActivity).invoke((kotlin.coroutines.Continuation) continuation));
                break;
            }
            case 1: {
                WeatherDetailActivity weatherDetailActivity = (WeatherDetailActivity) this.target;
                List<News> data = (List<News>) obj;
                Intrinsics.checkNotNullParameter(weatherDetailActivity, "this$0");
                // A null list leaves the adapter untouched.
                if (data != null) {
                    ArrayList smallNewsItems = new ArrayList();
                    int position = 0;
                    for (Object item : data) {
                        int next = position + 1;
                        // Negative only after an int overflow of the index, where
                        // throwIndexOverflow throws.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        News news = (News) item;
                        // The first item is built without its line; every later item keeps the
                        // default showLine (true).
                        if (position == 0) {
                            smallNewsItems.add(new SmallNews.Item(news, false));
                        } else {
                            smallNewsItems.add(new SmallNews.Item(news, true));
                        }
                        position = next;
                    }
                    // If the adapter is not set yet, the built items are dropped rather than kept
                    // for later.
                    ListAdapter newsAdapter = weatherDetailActivity.adapter;
                    if (newsAdapter != null) {
                        newsAdapter.submitList(smallNewsItems);
                    }
                }
                break;
            }
            case 2: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                List<String> list = (List<String>) obj;
                SearchActivity.Companion searchLauncher = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                KeywordAdapter keywordAdapter = searchActivity.mSearchHistoryAdapter;
                if (keywordAdapter != null) {
                    // Throws on a null keyword list before any state changes.
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    // The adapter's key list is replaced in place and then fully redrawn, since
                    // notifyDataSetChanged carries no per-item change.
                    keywordAdapter.getMKeyList().clear();
                    keywordAdapter.getMKeyList().addAll(list);
                    keywordAdapter.notifyDataSetChanged();
                    // With no history the back button is disabled and dimmed to 0.3 alpha;
                    // otherwise it is enabled at full opacity.
                    if (list.isEmpty()) {
                        searchActivity.getBinding().backButton.setEnabled(false);
                        searchActivity.getBinding().backButton.setAlpha(0.3f);
                    } else {
                        searchActivity.getBinding().backButton.setEnabled(true);
                        searchActivity.getBinding().backButton.setAlpha(1.0f);
                    }
                } else {
                    // An unset mSearchHistoryAdapter ends in UninitializedPropertyAccessException;
                    // the throw null after it is unreachable.
                    Intrinsics.throwUninitializedPropertyAccessException("mSearchHistoryAdapter");
                    throw null;
                }
                break;
            }
            default: {
                NewGuideCountryActivity newGuideCountryActivity = (NewGuideCountryActivity) this.target;
                Boolean success = (Boolean) obj;
                Intrinsics.checkNotNullParameter(newGuideCountryActivity, "this$0");
                // A null result throws here; false shows the update-failed toast and true starts
                // the load.
                Intrinsics.checkNotNullExpressionValue(success, "it");
                if (!success) {
                    String string = newGuideCountryActivity.getString(R.string.App_Update_City_Fail);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.App_Update_City_Fail)");
                    ToastUtils.show(string);
                    break;
                } else {
                    // Uses AppScope instead of the activity's lifecycle scope, so this load is not
                    // cancelled with the activity's lifecycle.
                    BuildersKt.launch(AppScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NewGuideCountryLoadCoroutineKt.loadNewGuideCountry(newGuideCountryActivity, (kotlin.coroutines.Continuation) continuation));
                    break;
                }
            }
        }
    }
}
