/*
 * Forwards a click to the holder's callback with the bound news and code 0 and leaves the news
 * unchanged. NewsPrimaryClickListener passes the same code, so only the view argument differs.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;

public final class NewsSecondaryClickListener implements View.OnClickListener {
   public final NewsItemViewHolder holder;
   public final News news;

   public NewsSecondaryClickListener(NewsItemViewHolder holder, News news) {
      this.holder = holder;
      this.news = news;
   }

   @Override
   public final void onClick(View view) {
      NewsItemViewHolder holder = this.holder;
      News news = this.news;
      holder.getOnClickListener().invoke(view, news, Integer.valueOf(0));
   }
}
