/*
 * One lifecycle observer class serves two screens, chosen by classId: 0 refreshes a notice list
 * activity, and any other value drives a news detail fragment, with target cast to match.
 */
package ui.home;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;

import java.util.List;

import androidx.lifecycle.Observer;
import app.newsfeed2.NoticeListAdapter;
import newsdetail.BaseNewsDetailFragment;
import newsdetail.MarkReadNewsCoroutineKt;
import newsdetail.NewsDetailViewModel;

public final class NewsObserver implements Observer {
   public final int classId;
   public final Object target;

   public NewsObserver(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.classId) {
         case 0: {
            NoticeListActivity activity = (NoticeListActivity) this.target;
            List list = (List) value;
            NoticeListAdapter adapter = activity.adapter;
            // The adapter may not exist yet, but updateEmptyView still runs so the empty state
            // follows the new list.
            if (adapter != null) {
               adapter.setItems(list);
            }
            activity.updateEmptyView();
            return;
         }
         default: {
            BaseNewsDetailFragment fragment = (BaseNewsDetailFragment) this.target;
            News news = (News) value;
            // Only non-null news with a nonzero id counts as loaded: it is stored on the fragment,
            // marked read by a coroutine on the IO dispatcher in the view model's scope, and
            // onNewsLoaded is called; otherwise a nonzero newsId triggers a load, and with both
            // zero nothing happens.
            if (news != null && news.getId() != 0L) {
               fragment.currentNews = news;
               NewsDetailViewModel viewModel = fragment.getViewModel();
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> MarkReadNewsCoroutineKt.markReadNews(viewModel, news, (kotlin.coroutines.Continuation) continuation));
               if (fragment.binding != null && fragment.adapter != null) {
                  news.isVideoNews();
               }
               news.getMediaName();
               fragment.onNewsLoaded();
            } else if (fragment.newsId != 0L) {
               // No usable news yet: load it by id
               fragment.getViewModel().loadFullContent(fragment.newsId, true);
            }
            return;
         }
      }
   }
}
