/*
 * Helpers for ad revenue bookkeeping. postCallback hands a bid to a background task.
 * resetDailyRevenue keeps a per-day revenue total and a topx level in preferences, zeroing both
 * and storing today's date whenever the stored date differs from today.
 */
package app.ads.revenue;

import android.content.Context;

import androidx.lifecycle.p0_2;

import com.android.billingclient.api.e0_2;
import com.applovin.exoplayer2.m.r_2;
import com.jalvator.ads.admanager.log.AdLog;

import ad.revenue.AdBid;
import ads.lifecycle.ExecutorHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import prefs.PrefsStore;
import app.runtime.AppRuntime;

public final class RevenueTracker {

    public static void postCallback(AdBid bid) {
        Context context = AppRuntime.getInstance().getContext();
        // A null bid or null runtime context drops the call without error; otherwise a task built
        // with index 3 goes to ExecutorHelper.execute.
        if (bid == null) {
            return;
        }
        if (context == null) {
            return;
        }

        ExecutorHelper.execute(new r_2(context, bid, 3));
    }

    public static void resetDailyRevenue(Context context) {
        String dailyRevenueDateKey = p0_2.b() + "_user_revenue_date";

        String recordDate = PrefsStore.getString(context, dailyRevenueDateKey);

        // Dates compare as eight-digit year-month-day strings in the default time zone; a missing
        // stored date never matches, so the first call also resets.
        String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        AdLog.d("taiji  记录的日期:" + recordDate + "  当天:" + currentDate + ",  是否不是同一天:" + (!currentDate.equals(recordDate)));

        if (!currentDate.equals(recordDate)) {
            AdLog.d("taiji  不是同一天, 清空按天累计收益");
            PrefsStore.putString(context, e0_2.f(), "0");

            setTopxLevel(context, 0);
            PrefsStore.putString(context, dailyRevenueDateKey, currentDate);
        }
    }

    public static void setTopxLevel(Context context, int minValue) {
        PrefsStore.putInt(context, p0_2.b() + "_topx_level", minValue);
    }
}
