/*
 * Reacts to scrolling in the news link activity. It stores the WebView's vertical offset in
 * loadCount and hides the more-news button on any vertical move. On the first vertical scroll
 * while not paused, it starts one DetectIdleScroll coroutine on the IO dispatcher in the
 * activity's lifecycle scope. The isPageLoaded flag gates that launch, so no second job starts
 * while it stays true. The started job is kept in webViewHolder.
 */
package newsdetail;

import android.view.View;

import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity;

import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import ui.binding.LoadingButtonBinding;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final NewsLinkActivity activity;

    public ScrollChangeListener(NewsLinkActivity newsLinkActivity) {
        this.activity = newsLinkActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NewsLinkActivity newsLinkActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newsLinkActivity, "this$0");
        View webView = newsLinkActivity.webView;
        // Updated on every callback, including horizontal-only ones; 0 when the activity has no
        // webView.
        newsLinkActivity.loadCount = webView != null ? webView.getScrollY() : 0;
        // Horizontal-only scrolls skip the button hiding and the idle detection.
        if (scrollY != oldScrollY) {
            View actionMoreNews = newsLinkActivity.getBinding().actionMoreNews;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionMoreNews, "binding.actionMoreNews");
            // 0 is View.VISIBLE, so only a visible button is switched to GONE.
            if (actionMoreNews.getVisibility() == 0) {
                View shownButton = newsLinkActivity.getBinding().actionMoreNews;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shownButton, "binding.actionMoreNews");
                shownButton.setVisibility(View.GONE);
            }
            // The flag is set before the launch, so further scroll events on the same thread
            // cannot start a second job.
            if (!newsLinkActivity.isPageLoaded && !newsLinkActivity.isPaused) {
                newsLinkActivity.isPageLoaded = true;
                // Ref holders give DetectIdleScroll a mutable start time (the current
                // milliseconds) and a counter starting at 0 that its coroutine can update.
                Ref.LongRef timestampHolder = new Ref.LongRef();
                timestampHolder.element = System.currentTimeMillis();
                Ref.IntRef valueHolder = new Ref.IntRef();
                DetectIdleScroll detectIdleScroll = new DetectIdleScroll(newsLinkActivity, timestampHolder, valueHolder);
                // Because the job runs in the lifecycle scope, it is cancelled when the activity
                // is destroyed.
                Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(newsLinkActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> detectIdleScroll.detectIdle(continuation));
                newsLinkActivity.webViewHolder = job;
                Objects.toString(job);
            }
        }
    }
}
