/*
 * Click handler for one news item in a NewsTextHolder that hands the view and the item to the
 * holder's click callback with code 9.
 */
package news.holder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;

public final class FeedClickListener implements View.OnClickListener {
   public final NewsTextHolder adapter;
   public final News news;

   public FeedClickListener(NewsTextHolder adapter, News news) {
      this.adapter = adapter;
      this.news = news;
   }

   public final void onClick(View view) {
      NewsTextHolder adapts = this.adapter;
      News item = this.news;

      Intrinsics.checkNotNullParameter(adapts, "this$0");
      Intrinsics.checkNotNullParameter(item, "$new");
      Function3<View, Object, Integer, Unit> callback = adapts.getOnClickLister();
      Intrinsics.checkNotNullExpressionValue(view, "it");
      // It passes 9 where FeedReadListener passes 0, and the item's read state is untouched.
      callback.invoke(view, item, 9);
   }
}
