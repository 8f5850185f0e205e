/*
 * Handles a click on a most-discussed news item: it reports an analytics event, marks the news
 * read, rebinds the holder, then forwards the click. setRead(1) runs before bindTypeAndRead, so
 * the holder shows the updated read state before its callback gets the view, the news and code 24.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import app.analytics2.AnalyticsManager;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.model.News;

public final class DiscussedNewsReadClickListener implements View.OnClickListener {
   public final News news;
   public final NewsItemHolder holder;

   public DiscussedNewsReadClickListener(News news, NewsItemHolder holder) {
      this.news = news;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      News news = this.news;
      NewsItemHolder holder = this.holder;
      // Report the click event
      if(!TextUtils.isEmpty("Sum_News_mostdiscussed_Click")) {
         AnalyticsManager.instance.submitRawEvent("Sum_News_mostdiscussed_Click", null);
         NewsApplication.Companion companion = NewsApplication.Companion;
         companion.getApplication();
         if(!TextUtils.isEmpty("Sum_News_mostdiscussed_Click")) {
            android.support.v4.media.a_2.c(companion, "Sum_News_mostdiscussed_Click", null);
         }
      }

      news.setRead(1);
      holder.bindTypeAndRead(news);
      holder.getOnClickLister().invoke(view, news, Integer.valueOf(24));
   }
}
