package news.holder;

import android.view.View;

import app.core.Unit;
import app.functions.TernaryFunction;
import com.android.billingclient.api.b0_2;
import com.telrenia.android.localnews.model.News;

/**
 * Forwards the click with code 9. Unlike NewsReadListener, it leaves the read flag and the binding
 * alone.
 */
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

      b0_2.g(adaptr, "this$0");
      b0_2.g(item, "$new");
      TernaryFunction<View, Object, Integer, Unit> callback = adaptr.onClickListener;
      b0_2.f(view, "it");
      callback.invoke(view, item, 9);
   }
}
