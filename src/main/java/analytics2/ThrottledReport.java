/*
 * Base for reports that share one static set of keys marking checks in progress. Reports send to
 * AnalyticsManager's deviceToken when it is non-empty and otherwise to the parent URL. The wait
 * between retries grows with the trigger count.
 */
package analytics2;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import app.analytics2.AnalyticsManager;
import app.analytics2.BaseEvent;

public abstract class ThrottledReport extends BaseEvent {

    public static final CopyOnWriteArraySet<String> reportedKeys = new CopyOnWriteArraySet<>();

    public static void markReported(String key) {
        // Null or empty keys are ignored, so clearReported with an unset key does nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        reportedKeys.add(key);
    }

    public static void clearReported(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        reportedKeys.remove(key);
    }

    @Override
    public final String getUrl(Context context) {
        String token = AnalyticsManager.instance.deviceToken;
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return super.getUrl(context);
    }

    @Override
    public final int retryDelay(int triggerCount) {
        if (triggerCount < 2) {
            return 100;
        }
        // exponential backoff from 500 ms, exponent capped at 12
        triggerCount -= 2;

        if (triggerCount > 12) {
            triggerCount = 12;
        }

        // Example: counts of 0 and 1 give 100 ms, 2 gives 500, 5 gives 4000, and 14 or more give
        // 500 × 4096 = 2,048,000.
        return (int) (500 * Math.pow(2, triggerCount));
    }
}
