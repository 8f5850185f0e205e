/*
 * Adapts one captured owner to three callbacks. onFragmentResult first posts
 * AllPermissionOpenEvent whenever the auto-start permission is granted, whatever the request key.
 * For the user-check key it then reads the switch state, logs it to Analytics, syncs the first
 * menu item and the auto-start row, and clears the result. onPaidEvent logs, converts the AdValue
 * to an AdBid and reports it to the callback's adapter, and apply calls
 * NewsNavigator.internalBegin.
 */
package app.lambda;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.jalvator.ads.admanager.log.AdLog;

import admob.AdCallback;
import admob.AdValueConverter;
import app.news.util.Analytics;
import app.news.util.PermissionUtils;
import androidx.arch.core.util.Function;
import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;
import ad.revenue.AdBid;
import androidx.sqlite.db.SupportSQLiteDatabase;
import ui.binding.PermissionMenuBinding;

/**
 * The owner's type depends on the callback used: PermissionManagerActivity for fragment results,
 * AdCallback for paid events, NewsNavigator for apply. A mismatch throws ClassCastException.
 */
public final class PermissionResultListener implements Function, FragmentResultListener, OnPaidEventListener {

    public final Object owner;

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        PermissionManagerActivity activity = (PermissionManagerActivity) this.owner;
        PermissionManagerActivity.Companion companion = PermissionManagerActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        // This check runs for every delivered result, before the request key is examined.
        if (PermissionUtils.hasAutoStartPermission(activity)) {
            AllPermissionOpenEvent event = new AllPermissionOpenEvent();
            EventBus eventBus = EventBusHolder.get();
            if (eventBus != null) {
                eventBus.post(AllPermissionOpenEvent.class.getName(), event);
            }
        }

        if (kotlin.jvm.internal.Intrinsics.areEqual("permission_user_check_request_key", requestKey)) {
            // Bundle.getBoolean returns false when permission_switch is absent, so a result
            // without it counts as not opened.
            boolean switchValue = result.getBoolean("permission_switch");
            if (switchValue) {
                // Both branches send the same location, brand and system version parameters; only
                // the event name records the switch state.
                Analytics.logEvent("AutoStart_Permission_Opened_Click", "location", "PermissionManage", "Brand", PermissionUtils.romMarker, "SysVersion", Build.VERSION.RELEASE);
            } else {
                Analytics.logEvent("AutoStart_Permission_NotOpened", "location", "PermissionManage", "Brand", PermissionUtils.romMarker, "SysVersion", Build.VERSION.RELEASE);
            }

            // The checked state of menuItemOne follows the switch before updateAutoStartItem runs.
            activity.getBinding().menuItemOne.setChecked(switchValue);
            activity.updateAutoStartItem();
            // Clearing the stored result keeps it from being delivered again for this key.
            activity.getSupportFragmentManager().clearFragmentResult("permission_user_check_request_key");
        }
    }

    @Override
    public final void onPaidEvent(AdValue value) {

        AdCallback callback = (AdCallback) this.owner;
        AdLog.d(callback.adapter.logTag, "The ad was onPaidEvent.");
        // The same bid is reported to onAdPaid and then to trackRevenue.
        AdBid bid = AdValueConverter.toBid(5, value);
        callback.adapter.onAdPaid(bid);
        callback.adapter.trackRevenue(bid);
    }

    public PermissionResultListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        NewsNavigator navigator = (NewsNavigator) this.owner;
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) o;
        // The database argument is unused; this calls internalBegin and returns null.
        // MultiCallback.apply calls internalEnd.
        navigator.internalBegin();
        return null;
    }
}
