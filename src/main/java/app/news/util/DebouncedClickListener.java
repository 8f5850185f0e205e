package app.news.util;

import android.view.View;

import app.functions.l_2;

import app.kotlin.internal.s_2;

/**
 * Drops clicks that arrive within intervalMillis of the last accepted one. The timestamp holder
 * comes from outside, so listeners sharing it are debounced together.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    public final s_2 lastClickTime;
    public final long intervalMillis;
    public final l_2 action;

    public DebouncedClickListener(s_2 timestampHolder, long intervalMillis, l_2 action) {
        this.lastClickTime = timestampHolder;
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        s_2 lastClickTime = this.lastClickTime;
        long intervalMillis = this.intervalMillis;
        l_2 action = this.action;
        long currentTimestamp = System.currentTimeMillis();
        long lastTimestamp = lastClickTime.c;
        long durationMillis = currentTimestamp - lastTimestamp;
        // Accepts the first click (timestamp 0), a click after the clock went back (duration 0 or
        // less), or any click once the interval has passed. With 500 ms, clicks 300 ms apart are
        // dropped.
        if (lastTimestamp == 0 || durationMillis <= 0 || durationMillis >= intervalMillis) {
            lastClickTime.c = currentTimestamp;
            action.invoke(it);
        }
    }
}
