/*
 * On every touch, clears the background of the holder's likeShareView, then returns false so the
 * touch stays unconsumed and normal touch handling continues.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class AutoHideTouchListener implements View.OnTouchListener {
   public final NewsItemHolder2 holder;

   public AutoHideTouchListener(NewsItemHolder2 holder) {
      this.holder = holder;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      NewsItemHolder2 holder = this.holder;
      holder.getRootBinding().likeShareView.clearBackground();
      return false;
   }
}
