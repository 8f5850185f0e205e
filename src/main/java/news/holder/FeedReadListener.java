/*
 * Click handler that marks its news item read, rebinds the NewsTextHolder with it and then reports
 * the click to the holder's callback with code 0.
 */
package news.holder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;

public final class FeedReadListener implements View.OnClickListener {
   public final News news;
   public final NewsTextHolder adapter;

   public FeedReadListener(News news, NewsTextHolder adapter) {
      this.news = news;
      this.adapter = adapter;
   }

   public final void onClick(View view) {
      News item = this.news;
      NewsTextHolder adapts = this.adapter;

      Intrinsics.checkNotNullParameter(item, "$new");
      Intrinsics.checkNotNullParameter(adapts, "this$0");
      // Marked read first so that bindNews shows the read state.
      item.setRead(1);
      adapts.bindNews(item);
      Function3<View, Object, Integer, Unit> callback = adapts.getOnClickLister();
      Intrinsics.checkNotNullExpressionValue(view, "it");
      // Code 0 here against 9 in FeedClickListener.
      callback.invoke(view, item, 0);
   }
}
