/*
 * Observer that opens the detail screen for a delivered news item, or shows a not-available toast
 * when the item is null.
 */
package app.news;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.News;

import app.news.util.ViewExtKt;
import newsdetail.NewsDetailNavigator;

public final class NewsDetailObserver implements Observer {

    public final MyContentCommentFragment fragment;

    public NewsDetailObserver(MyContentCommentFragment myContentCommentFragment) {
        this.fragment = myContentCommentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyContentCommentFragment fragment = this.fragment;
        News news = (News) obj;
        if (news == null) {
            ViewExtKt.showToast(R.string.news_is_not_available);
        } else {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the value arrives.
            NewsDetailNavigator.INSTANCE.openNewsDetail(fragment.requireActivity(), news, null, null, null, 0L, -1);
        }
    }
}
