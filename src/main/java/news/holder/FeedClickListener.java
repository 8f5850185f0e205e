package news.holder;

import android.view.View;

import app.core.Unit;
import app.functions.TernaryFunction;
import com.android.billingclient.api.b0_2;
import com.telrenia.android.localnews.model.News;

/**
 * Forwards the click with code 9. Unlike FeedReadListener, it leaves the read flag and the binding
 * alone.
 */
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

      b0_2.g(adapts, "this$0");
      b0_2.g(item, "$new");
      TernaryFunction<View, Object, Integer, Unit> callback = adapts.onClickListener;
      b0_2.f(view, "it");
      callback.invoke(view, item, 9);
   }
}
