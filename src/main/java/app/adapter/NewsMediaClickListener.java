/*
 * Forwards a click to the holder's callback with the bound media and code 0.
 * NewsMediaTypeClickListener sends code 1 for the same media, so the callback tells the two apart
 * by that code.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.NewsMedia;

public final class NewsMediaClickListener implements View.OnClickListener {
   public final MediaFollowHolder holder;
   public final NewsMedia media;

   public NewsMediaClickListener(MediaFollowHolder holder, NewsMedia media) {
      this.holder = holder;
      this.media = media;
   }

   @Override
   public final void onClick(View view) {
      MediaFollowHolder holder = this.holder;
      NewsMedia media = this.media;
      holder.onClickListener.invoke(view, media, Integer.valueOf(0));
   }
}
