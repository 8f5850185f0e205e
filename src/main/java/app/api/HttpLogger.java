/*
 * Sends each HTTP log line to AdLog.d under the tag "httpLog".
 */
package app.api;

import app.httplog.LoggingInterceptor;

import com.jalvator.ads.admanager.log.AdLog;

public final class HttpLogger implements LoggingInterceptor.Logger {
    @Override
    public final void log(final String s) {
        AdLog.d("httpLog", s);
    }
}
