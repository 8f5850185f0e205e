/*
 * Base event type whose sends are never retried automatically or sent immediately, and whose
 * success and failure callbacks do nothing. Most overrides are final; filter, which accepts every
 * context by default, is the one method here that subclasses can change.
 */
package app.events;

import android.content.Context;

import app.analytics2.BaseEvent;

public abstract class ReportStrategy
        extends BaseEvent {

    @Override
    public final boolean autoRetry() {
        return false;
    }

    @Override
    public final int retryDelay(int i) {
        // Returns -1 for any attempt number, in line with autoRetry returning false.
        return -1;
    }

    public boolean filter(Context context) {
        return true;
    }

    @Override
    public final void handleFail(Context context, String s, boolean flag) {
        super.handleFail(context, s, flag);
    }

    @Override
    public final void success(Context context) {
    }

    @Override
    public final void failed(Context context, String s) {
    }

    @Override
    public final boolean isDeviceIDEmpty(Context context) {
        return super.isDeviceIDEmpty(context);
    }

    @Override
    public final String getUrl(Context context) {
        return super.getUrl(context);
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        return false;
    }
}
