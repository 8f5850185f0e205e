/*
 * On every touch, clears the background of the holder's likeShare view, then returns false so the
 * touch stays unconsumed and normal handling continues.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class GroupTouchListener implements View.OnTouchListener {
   public final NewsCoverHolder holder;

   public GroupTouchListener(NewsCoverHolder holder) {
      this.holder = holder;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      NewsCoverHolder holder = this.holder;
      holder.getRootBinding().likeShare.clearBackground();
      return false;
   }
}
