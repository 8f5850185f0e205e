/*
 * On each global layout pass, measures how much of the root view lies below the window's visible
 * frame. It stores the visible bottom in the owner, then reports the hidden height and whether it
 * suggests a shown soft keyboard to the owner's callback.
 */
package app.news.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function2;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LayoutListener owner;

    public KeyboardVisibilityListener(LayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        LayoutListener owner = this.owner;
        Rect rect = new Rect();
        owner.view.getWindowVisibleDisplayFrame(rect);//获取当前窗口的可视区域
        int rootViewHeight = owner.view.getRootView().getHeight();//获取root的高度
        // height (the visible bottom) is updated on every layout pass, even when no callback is set.
        owner.height = rect.bottom;
        int differHeight = rootViewHeight - rect.bottom;
        // More than 15% hidden counts as visible. Example: with a 2000 px root and a visible
        // bottom of 1200, 800 > 300 gives true; a bottom of 1900 gives 100 and false.
        boolean isVisible = differHeight > rootViewHeight * 0.15F;
        Function2 onVisibleCallback = owner.callback;
        if (onVisibleCallback != null) {
            onVisibleCallback.invoke(differHeight, isVisible);
        }
    }
}
