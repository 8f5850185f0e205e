/*
 * Wraps one captured object and uses it in one of three roles. apply_2 drains a database cursor
 * into a store. b reacts to an activity result by checking the location permission and starting
 * city location. invoke forwards a listener to a_2.p.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;

import com.applovin.exoplayer2.l.p_2;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import java.util.Objects;

import l6.s_2;

import app.location2.CityLocator;

import app.news.util.Analytics;

/**
 * Consolidated lambda/callback implementations.
 */
public final class n0_2 implements p_2.a_2, s_2.a_2, androidx.activity.result.ActivityResultCallback {
    public final Object c;

    public n0_2(Object first) {
        c = first;
    }

    @Override
    public final Object apply_2(Object input) {
        // Each row carries an int count in column 0 and a string in column 1. Every row is passed
        // to store.b with the MAX_RETRIES_REACHED reason, so a cursor with 3 rows makes 3 calls.
        // An empty cursor makes none. The method returns null because only the side effects
        // matter.
        s_2 store = (s_2) c;
        Cursor cursor = (Cursor) input;
        b6.b_2 defaultEncoding = s_2.h;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            store.b(count, h6.c_2.a_2.MAX_RETRIES_REACHED, source);
        }
        return null;
    }

    @Override
    public final void b(Object result) {
        LocationActivity activity = (LocationActivity) c;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        LocationActivity.Launcher companion = LocationActivity.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // A result of 0 is the platform's granted value. The analytics event is logged only when
        // coarse location is granted, while startLocating below runs whether or not it was.
        boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        if (granted) {
            Analytics.INSTANCE.logEvent("Location_Permission_Opened", "location", "CityChoose");
        }
        CityLocator.startLocating(activity);
    }

    @Override
    public final void invoke(Object listener) {
        // Only eventTime is captured, so a_2.p receives just it and the listener.
        a_2.p((b_2.a_2) c, (b_2) listener);
    }
}
