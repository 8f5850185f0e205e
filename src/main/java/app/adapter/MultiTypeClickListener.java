/*
 * Routes a click by the type given at construction, and the target must match that type or the
 * cast throws ClassCastException. Type 0 passes the view as both view and item with code -1, and
 * type 1 passes "header" with code 17.
 */
package app.adapter;

import android.view.View;

import app.clicks.BaseItemViewHolder;
import app.popup.SlidePopupActivity;
import app.push.NotificationHelper;

import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity;

public final class MultiTypeClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public MultiTypeClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         ClickableHolder holder = (ClickableHolder)this.target;
         holder.getOnClickLister().invoke(view, view, Integer.valueOf(-1));
         return;
      }
      case 1: {
         BaseItemViewHolder holder = (BaseItemViewHolder)this.target;
         holder.clickListener.invoke(view, "header", Integer.valueOf(17));
         return;
      }
      // Every type other than 0 and 1 lands here. It treats the target as the push activity,
      // cancels notification 20025, then dismisses the activity with a slide.
      default: {
         SlidePopupActivity activity = (HotCommentNewsPushActivity)this.target;
         NotificationHelper.cancelNotification(20025);
         activity.dismissWithSlide(0);
         return;
      }
      }
   }
}
