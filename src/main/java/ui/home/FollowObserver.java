/*
 * Reacts to values emitted to an androidx Observer in one of two ways, chosen by the kind passed
 * to the constructor, which also decides how the stored target is cast. Kind 0 reports an action
 * result with a toast and, on success, hands the result pair to a coroutine in the activity's
 * lifecycle scope. Any other kind treats the value as a trigger to toggle the current news item's
 * follow flag and then tells the paragraph adapter.
 */
package ui.home;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.util2.CoroutineUtils;
import newsdetail.BaseNewsDetailFragment;
import news.detail.NewsParagraphAdapter;
import kotlin.Pair;
import app.news.util.ViewExtKt;

/**
 * Kind 0 handles NoticeListActivity with (remindId, success) payloads. Any other kind flips the follow
 * state of the detail fragment's current news.
 */
public final class FollowObserver implements Observer {
    public final int kind;
    public final Object target;
    public FollowObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                NoticeListActivity activity = (NoticeListActivity) this.target;
                Pair result = (Pair) obj;
                // The second element is unboxed, so it must be a non-null Boolean.
                if ((Boolean) result.getSecond()) {
                    ViewExtKt.showToast(R.string.App_Common_Action_Success);
                    // The coroutine receives the whole pair and runs in the activity's lifecycle
                    // scope with default start.
                    BuildersKt.launch(CoroutineUtils.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NoticeListRemoveCoroutine(activity, (Pair<Long, Boolean>) result).invoke((kotlin.coroutines.Continuation) continuation));
                } else {
                    ViewExtKt.showToast(R.string.App_Common_Action_Fail);
                }
                break;
            default:
                BaseNewsDetailFragment fragment = (BaseNewsDetailFragment) this.target;
                Boolean bool = (Boolean) obj;
                // A null emission does nothing; any non-null value, true or false, triggers the
                // same toggle.
                if (bool != null) {
                    bool.booleanValue();
                    News news = fragment.currentNews;
                    if (news != null) {
                        // Only 0 counts as not followed: 0 becomes 1, and any other value, such as
                        // 1 or 2, becomes 0.
                        if (news.getFollowed() == 0) {
                            news.setFollowed(1);
                        } else {
                            news.setFollowed(0);
                        }
                        NewsParagraphAdapter newsParagraphAdapter = fragment.adapter;
                        if (newsParagraphAdapter != null) {
                            // The adapter is notified after the flag changes, so it receives the
                            // updated news object.
                            newsParagraphAdapter.onFollowChanged(news);
                        }
                    }
                }
        }
    }
}
