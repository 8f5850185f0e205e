/*
 * Forwards a click to the holder's callback with the bound news and code 0 and does not change the
 * news. NewsSecondaryClickListener passes the same code, so any distinction must come from the
 * view argument.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;

public final class NewsPrimaryClickListener implements View.OnClickListener {
   public final NewsItemViewHolder holder;
   public final News news;

   public NewsPrimaryClickListener(NewsItemViewHolder holder, News news) {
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
