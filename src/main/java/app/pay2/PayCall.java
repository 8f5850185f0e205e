/*
 * Payment request assembled by Builder.build, which checks its inputs and parses the account id
 * before constructing it. The activity is held weakly, so getActivity can return null once the
 * activity is collected, and config is taken from AppState.INSTANCE.store at build time.
 */
package app.pay2;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.sdk.AppInfo;
import app.state.AppState;
import googlepay.GooglePayManager;

public final class PayCall {
    public final GooglePayManager config;
    public final PurchaseListener payListener;
    public final String accountId;
    public final String businessUid;
    public final String tag;
    public final PayParam payParam;
    public final WeakReference<Activity> activityRef;

    public PayCall(Builder builder) {
        payParam = builder.payParam;
        payListener = builder.payListener;
        activityRef = new WeakReference<>(builder.activity);
        accountId = builder.accountId;
        tag = builder.tag;
        businessUid = builder.businessUid;
        config = AppState.INSTANCE.store;
    }

    public final Activity getActivity() {
        return this.activityRef.get();
    }

    public final static class Builder {
        public PayParam payParam;
        public PurchaseListener payListener;
        public Activity activity;
        public String accountId;
        public String businessUid;
        public String tag;

        public final PayCall build() {
            if (payParam == null) {
                throw new RuntimeException("PaySDK [PayCall] payParam not be null");
            }
            if (activity == null) {
                throw new RuntimeException("PaySDK[PayCall] activity not be null");
            }
            if (businessUid == null) {
                throw new RuntimeException("PaySDK [PayCall] uidBusiness not be null");
            }
            // accountId must start with "app,v1," and split on commas into exactly three parts:
            // "app,v1,42" passes and "app,v1,42,x" fails. A null accountId throws
            // NullPointerException here.
            boolean isLogin = this.accountId.startsWith("app,v1,");
            String[] split = accountId.split(",");
            if (isLogin && split.length == 3) {
                String appUid = split[2];
                // The third part must not be "null" or "0". Otherwise it is parsed as a long
                // (non-numeric text throws NumberFormatException) and stored in
                // AppInfo.INSTANCE.startTime before the call is built.
                if ("null".equals(appUid) || "0".equals(appUid)) {
                    throw new RuntimeException("PaySDK appUid not be null or 0");
                } else {
                    AppInfo appInfo = AppInfo.INSTANCE;
                    appInfo.startTime = Long.parseLong(appUid);
                    return new PayCall(this);
                }
            }
            throw new RuntimeException("PaySDK PayCall, accoundId illegal");
        }
    }
}
