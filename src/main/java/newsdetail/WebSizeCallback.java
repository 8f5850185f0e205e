/*
 * Receives a JSON string from a WebView evaluation and reads its "height" and "width" string
 * values, scaling each by the display density. It stores the scaled height in the static
 * NewsContentWebFragment.webHeight. When the height is below maxWidth or the width exceeds 1.5 ×
 * minWidth, it reports the current news through WebNewsEvent on first load. It then launches
 * MeasureWebHeightCoroutine on the fragment's lifecycle scope and, for load-more calls, clears the
 * loading state.
 */
package newsdetail;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.event.WebNewsEvent;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.binding.NestedWebPageBinding;

public final class WebSizeCallback implements ValueCallback<String> {
    public final int minWidth;
    public final int maxWidth;
    public final NewsContentWebFragment fragment;
    public final boolean loadMore;
    public final NestedWebPageBinding binding;

    @Override
    public final void onReceiveValue(String str) {
        int minWidth = this.minWidth;
        int maxWidth = this.maxWidth;
        NewsContentWebFragment newsContentWebFragment = this.fragment;
        boolean loadMore = this.loadMore;
        NestedWebPageBinding nestedWebPageBinding = this.binding;
        // A null result skips everything, including the launch and the setLoading(false) reset.
        if (str != null) {
            try {
                Object parsed = new Gson().fromJson(str, new StringMapTypeToken().getType());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it, obje\u2026g?, String?>?>() {}.type)");
                Map map = (Map) parsed;
                String heightText = (String) map.get("height");
                float rawWidth = 0.0f;
                // A missing key counts as 0. Unparsable text throws NumberFormatException, which
                // skips the rest of the try block, including the webHeight update.
                float rawHeight = heightText != null ? Float.parseFloat(heightText) : 0.0f;
                NewsApplication.AppHelper appHelper = NewsApplication.appHelper;
                // Example: a height of "800" on a density 2.75 screen gives 2200 px.
                float height = rawHeight * appHelper.getApplication().getResources().getDisplayMetrics().density;
                String widthText = (String) map.get("width");
                if (widthText != null) {
                    rawWidth = Float.parseFloat(widthText);
                }
                float width = rawWidth * appHelper.getApplication().getResources().getDisplayMetrics().density;
                // The cast truncates toward zero, so 100.9 becomes 100.
                NewsContentWebFragment.webHeight = (int) height;
                // Example: with maxWidth 1920 and a height of 2200, the first test fails. With
                // minWidth 1080, the threshold is 1620, so a width of 2970 still passes and the
                // event can fire.
                if (((int) height) < maxWidth || width > minWidth * 1.5f) {
                    News news = newsContentWebFragment.currentNews;
                    if (news != null && newsContentWebFragment.isFirstLoad) {
                        WebNewsEvent.Companion.onWebNewsEvent(news);
                    }
                }
            } catch (Exception e) {
                // The exception is swallowed, and the launch and loading reset below still run.
                e.getMessage();
            }
            // Launched after every non-null result, whether parsing succeeded or not.
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(newsContentWebFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MeasureWebHeightCoroutine(nestedWebPageBinding).invoke(continuation));
            if (loadMore) {
                int index = BaseNewsDetailFragment.DEFAULT_INDEX;
                newsContentWebFragment.setLoading(false);
            }
        }
    }

    public WebSizeCallback(int minWidth, int maxWidth, NewsContentWebFragment newsContentWebFragment, boolean loadMore, NestedWebPageBinding nestedWebPageBinding) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.fragment = newsContentWebFragment;
        this.loadMore = loadMore;
        this.binding = nestedWebPageBinding;
    }
}
