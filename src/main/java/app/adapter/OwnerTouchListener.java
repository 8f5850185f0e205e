/*
 * On every touch, clears the background of the holder's likeShare view, then returns false so the
 * touch stays unconsumed and normal handling continues.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class OwnerTouchListener implements View.OnTouchListener {
   public final NewsSmallHolder holder;

   public OwnerTouchListener(NewsSmallHolder holder) {
      this.holder = holder;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      NewsSmallHolder holder = this.holder;
      holder.getRootBinding().likeShare.clearBackground();
      return false;
   }
}
