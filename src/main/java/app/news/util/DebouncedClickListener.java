/*
 * Runs the action only when at least intervalMillis have passed since the last accepted click.
 * Accepted click times are kept in the LongRef passed in, so listeners that share one holder
 * debounce together.
 */
package app.news.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DebouncedClickListener implements View.OnClickListener {

    public final Ref.LongRef lastClickTime;
    public final long intervalMillis;
    public final Function1<? super View, Unit> action;

    public DebouncedClickListener(Ref.LongRef timestampHolder, long intervalMillis, Function1<? super View, Unit> action) {
        this.lastClickTime = timestampHolder;
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        Ref.LongRef lastClickTime = this.lastClickTime;
        long intervalMillis = this.intervalMillis;
        Function1<? super View, Unit> action = this.action;
        long currentTimestamp = System.currentTimeMillis();
        long lastTimestamp = lastClickTime.element;
        long durationMillis = currentTimestamp - lastTimestamp;
        // Zero means no click yet, and a non-positive gap is also accepted. Example: with an
        // interval of 500 and a last click at 1000, a click at 1300 (gap 300) is dropped; one at
        // 1500 (gap 500) runs.
        if (lastTimestamp == 0 || durationMillis <= 0 || durationMillis >= intervalMillis) {
            lastClickTime.element = currentTimestamp;
            action.invoke(it);
        }
    }
}
