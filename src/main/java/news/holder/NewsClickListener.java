/*
 * Click handler for one news item in a NewsWithImageHolder that forwards the view and the item to
 * the holder's click callback with code 9.
 */
package news.holder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;

public final class NewsClickListener implements View.OnClickListener {
   public final NewsWithImageHolder adapter;
   public final News news;

   public NewsClickListener(NewsWithImageHolder adapter, News news) {
      this.adapter = adapter;
      this.news = news;
   }

   public final void onClick(View view) {
      NewsWithImageHolder adaptr = this.adapter;
      News item = this.news;

      Intrinsics.checkNotNullParameter(adaptr, "this$0");
      Intrinsics.checkNotNullParameter(item, "$new");
      Function3<View, Object, Integer, Unit> callback = adaptr.getOnClickLister();
      Intrinsics.checkNotNullExpressionValue(view, "it");
      // It passes 9 where NewsReadListener passes 0, and it does not mark the item read.
      callback.invoke(view, item, 9);
   }
}
