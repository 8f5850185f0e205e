/*
 * On click, marks the news read and rebinds the time holder's publish display. It then forwards
 * the view and the news with code 0, so the callback sees the updated display.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;

public final class NewsReadClickListener implements View.OnClickListener {
   public final News news;
   public final NewsTimeHolder holder;

   public NewsReadClickListener(News news, NewsTimeHolder holder) {
      this.news = news;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      News news = this.news;
      NewsTimeHolder holder = this.holder;
      news.setRead(1);
      holder.bindPublish(news);
      holder.onClickListener.invoke(view, news, Integer.valueOf(0));
   }
}
