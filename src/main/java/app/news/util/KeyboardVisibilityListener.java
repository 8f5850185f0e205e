package app.news.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function2;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HostFragment owner;

    public KeyboardVisibilityListener(HostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        HostFragment owner = this.owner;
        Rect rect = new Rect();
        owner.contentView.getWindowVisibleDisplayFrame(rect);//获取当前窗口的可视区域
        int rootViewHeight = owner.contentView.getRootView().getHeight();//获取root的高度
        // visibleBottom is updated on every layout pass, even when no callback is set.
        owner.visibleBottom = rect.bottom;
        int differHeight = rootViewHeight - rect.bottom;
        // Example: root height 2000 with visible bottom 1400 leaves 600, which is more than 300
        // (15%), so the keyboard counts as shown.
        boolean isVisible = differHeight > rootViewHeight * 0.15F;
        Function2 onVisibleCallback = owner.keyboardListener;
        if (onVisibleCallback != null) {
            onVisibleCallback.invoke(differHeight, isVisible);
        }
    }
}
