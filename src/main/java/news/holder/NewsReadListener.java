/*
 * Click handler that marks its news item read, rebinds the NewsWithImageHolder with it and then
 * passes the click to the holder's callback with code 0.
 */
package news.holder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;

public final class NewsReadListener implements View.OnClickListener {
   public final News news;
   public final NewsWithImageHolder adapter;

   public NewsReadListener(News news, NewsWithImageHolder adapter) {
      this.news = news;
      this.adapter = adapter;
   }

   public final void onClick(View view) {
      News item = this.news;
      NewsWithImageHolder adaptr = this.adapter;

      Intrinsics.checkNotNullParameter(item, "$new");
      Intrinsics.checkNotNullParameter(adaptr, "this$0");
      // Done before bindNews so the rebound view has read = 1.
      item.setRead(1);
      adaptr.bindNews(item);
      Function3<View, Object, Integer, Unit> callback = adaptr.getOnClickLister();
      Intrinsics.checkNotNullExpressionValue(view, "it");
      // Code 0 here against 9 in NewsClickListener.
      callback.invoke(view, item, 0);
   }
}
