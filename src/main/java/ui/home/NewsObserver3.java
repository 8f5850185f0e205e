/*
 * Reacts to values emitted to an androidx Observer; the kind given at construction chooses how the
 * target is cast and how the value is read. Kind 0 takes a Boolean action result for the notice
 * list. On success it clears the adapter's items and refreshes the empty view. Any other kind
 * stores the emitted news as the detail fragment's related news.
 */
package ui.home;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import newsdetail.BaseNewsDetailFragment;
import app.newsfeed2.NoticeListAdapter;
import app.news.util.ViewExtKt;

public final class NewsObserver3 implements Observer {
    public final int kind;
    public final Object target;
    public NewsObserver3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                NoticeListActivity activity = (NoticeListActivity) this.target;
                Boolean it = (Boolean) obj;
                // The value is unboxed, so it must be a non-null Boolean.
                if (it.booleanValue()) {
                    ViewExtKt.showToast(R.string.App_Common_Action_Success);
                    NoticeListAdapter noticeListAdapter = activity.adapter;
                    if (noticeListAdapter != null) {
                        noticeListAdapter.setItems(kotlin.collections.CollectionsKt.emptyList());
                    }
                    // This runs on success even when the adapter is null.
                    activity.updateEmptyView();
                } else {
                    ViewExtKt.showToast(R.string.App_Common_Action_Fail);
                }
                break;
            default:
                BaseNewsDetailFragment fragment = (BaseNewsDetailFragment) this.target;
                News news = (News) obj;
                // The value is stored without a null check, so a null emission clears the related
                // news.
                fragment.relatedNews = news;
        }
    }
}
