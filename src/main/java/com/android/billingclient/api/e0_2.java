package com.android.billingclient.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.p0_2;

import java.math.BigDecimal;

import prefs.PrefsStore;

/**
 * Synthetic helper named by the ad revenue code: the day's accumulated ad revenue, kept as a
 * decimal string in the ad prefs under f() (RevenueTracker resets it to "0" each new day).
 */
public final class e0_2 {

    /** Prefs key of the day's accumulated revenue. */
    public static String f() {
        return p0_2.b() + "_user_revenue";
    }

    /** The day's accumulated revenue; 0 when none is stored. */
    public static BigDecimal e(Context context) {
        String stored = PrefsStore.getString(context, f());
        if (TextUtils.isEmpty(stored)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(stored);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Adds one ad's revenue to the day's total. */
    public static void a(Context context, BigDecimal revenue) {
        PrefsStore.putString(context, f(), e(context).add(revenue).toPlainString());
    }
}
