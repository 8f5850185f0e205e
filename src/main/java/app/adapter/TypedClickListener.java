package app.adapter;

import android.view.View;

import ui.click.MediaFollowHolder;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsMedia;

public final class TypedClickListener implements View.OnClickListener {
   public final int type;
   public final Object first;
   public final Object second;

   public TypedClickListener(Object first, Object second, int type) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   /**
    * The type fixes both argument order and casts. Type 0 takes (News, NewsItemHolder2) and marks
    * the item read first. Any other type takes (MediaFollowHolder, NewsMedia).
    */
   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         News news = (News)this.first;
         NewsItemHolder2 holder = (NewsItemHolder2)this.second;
         news.setRead(1);
         holder.bindContent(news);
         holder.getOnClickLister().invoke(view, news, Integer.valueOf(0));
         return;
      }
      default: {
         MediaFollowHolder holder = (MediaFollowHolder)this.first;
         NewsMedia media = (NewsMedia)this.second;
         holder.getOnClickLister().invoke(view, media, Integer.valueOf(1));
         return;
      }
      }
   }
}
