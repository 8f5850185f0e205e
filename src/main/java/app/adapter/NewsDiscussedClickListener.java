/*
 * Reports a most-discussed click event, then forwards the view and the news to the holder's
 * callback with code 23. Unlike DiscussedNewsReadClickListener, it leaves the read flag alone and
 * does not rebind.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import app.analytics2.AnalyticsManager;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.model.News;

public final class NewsDiscussedClickListener implements View.OnClickListener {
   public final NewsItemHolder holder;
   public final News news;

   public NewsDiscussedClickListener(NewsItemHolder holder, News news) {
      this.holder = holder;
      this.news = news;
   }

   @Override
   public final void onClick(View view) {
      NewsItemHolder holder = this.holder;
      News news = this.news;
      // Report the click event
      if(!TextUtils.isEmpty("Sum_News_mostdiscussed_Click")) {
         AnalyticsManager.instance.submitRawEvent("Sum_News_mostdiscussed_Click", null);
         NewsApplication.Companion companion = NewsApplication.Companion;
         companion.getApplication();
         if(!TextUtils.isEmpty("Sum_News_mostdiscussed_Click")) {
            android.support.v4.media.a_2.c(companion, "Sum_News_mostdiscussed_Click", null);
         }
      }

      holder.getOnClickLister().invoke(view, news, Integer.valueOf(23));
   }
}
