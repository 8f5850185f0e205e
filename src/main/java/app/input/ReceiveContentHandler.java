/*
 * Adapts one stored target object to many unrelated callback interfaces. Each callback method
 * casts target to the one type it expects and forwards the call, so an instance works only for the
 * callback that matches the object it was built with. The fuller paths turn keyboard-committed
 * content into a ContentInfoCompat for a View. They also react to a location permission result by
 * granting, opening a guide screen or doing nothing. Billing purchase updates are sorted into
 * error, restore, handle, or check-then-query steps on a GooglePayManager.
 */
package app.input;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.k_2;
import com.facebook.login.t_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import app.dispatch.TaskDispatcher;
import androidx.core.content.ContextCompat;
import app.lambda.PurchaseRunnable;
import app.location3.LocationHelper;
import app.locationsettings.LocationSettingsRequester;
import app.newsfeed2.LoadMoreScrollListener;
import app.pipeline.EventPipeline;
import ui.binding.RefreshListBinding2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import googlepay.GooglePayManager;
import googlepay.GooglePayTask;

public final class ReceiveContentHandler implements CommitContentListener, i_2.a_2, ListenerSet.Event, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, Predicate, OnSuccessListener, t_2.c_2, EventPipeline.PipelineAction, BiFunction, com.android.billingclient.api.PurchasesUpdatedListener {
    /**
     * Set once; its runtime type decides which interface methods can run without a
     * ClassCastException.
     */
    public final Object target;

    public ReceiveContentHandler(Object obj) {
        this.target = obj;
    }

    /**
     * Returns true only when the view consumed all of the content, since performReceiveContent
     * returns the part left over, or null for none. Returns false early if requestPermission
     * throws.
     */
    public boolean onReceiveContent(InputContentCompat inputContentCompat, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // flag 1 asks for read permission on the content URI
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                inputContentCompat.impl.requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentCompat.impl.getInfo();
            // The caller's bundle is copied rather than written to, so the added extra does not
            // leak back into it.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(inputContentCompat.impl.getDescription(), new ClipData.Item(inputContentCompat.impl.getContentUri()));
        // Source 2 is SOURCE_INPUT_METHOD.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean bool = (Boolean) obj;
        PermissionManagerActivity activity = (PermissionManagerActivity) this.target;
        PermissionManagerActivity.Companion companion = PermissionManagerActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (bool.booleanValue()) {
            activity.onLocationPermissionGranted();
            return;
        }
        boolean showGuide = false;
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            showGuide = !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION");
        }
        if (showGuide) {
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            ActivityResultLauncher<Intent> launcher = activity.settingsLauncher;
            Intent intent = new Intent(applicationContext, LocationPermissionGuideActivity.class);
            intent.putExtra("from", "PermissionManage");
            // settingsLauncher can be null, in which case the guide screen is not opened.
            if (launcher != null) {
                launcher.launch(intent);
            }
        } else if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            activity.onLocationPermissionGranted();
        }
    }

    @Override
    public boolean test(Object obj) {
        return RewardedCsmAdLoader.c((String) this.target, (SMARewardedNetworkEvent) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        LocationSettingsRequester requester = (LocationSettingsRequester) this.target;
        LocationSettingsResponse response = (LocationSettingsResponse) obj;
        requester.onSettingsSatisfied();
    }

    /**
     * A non-zero code in result.a, or a null list, is an error. With code 7 while manager.paying
     * is set, the current productId and productType are restored instead. Anything else goes to
     * onError with the code and the result.b message. Otherwise each purchase is handled on its
     * own.
     */
    public void c(com.android.billingclient.api.i_2 result, List list) {
        GooglePayManager manager = (GooglePayManager) this.target;
        Objects.requireNonNull(manager);
        int code = result.a;
        String str = result.b;
        if (code != 0 || list == null) {
            boolean paying = manager.paying;
            if (code != 7 || !paying) {
                manager.onError(null, code, code, str);
            } else {
                manager.restorePurchase(manager.productId, manager.productType, true);
            }
        } else {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Only the first sku of each purchase is matched against docProductsMap.
                String sku = (String) purchase.e().get(0);
                // Searches a snapshot of the keys for the first non-empty key whose set contains
                // the sku, leaving docKey null if none does; with several matches the map's
                // iteration order decides. Example: with {"docA": {"sku1"}} and a purchased sku1,
                // handlePurchase gets "docA".
                Iterator keys = new ArrayList(manager.docProductsMap.keySet()).iterator();
                String docKey;
                while (true) {
                    if (keys.hasNext()) {
                        docKey = (String) keys.next();
                        if (!TextUtils.isEmpty(docKey)) {
                            Set set = (Set) manager.docProductsMap.get(docKey);
                            if (set != null && set.contains(sku)) {
                                break;
                            }
                        }
                    } else {
                        docKey = null;
                        break;
                    }
                }
                // 1 = purchased, 2 = pending
                int state = purchase.b();
                if (state == 1) {
                    // Without a matching key the purchase is followed up only if
                    // LocationHelper.isValidAppToken accepts the value, and then both "subs" and "inapp" are
                    // queried for the sku.
                    if (TextUtils.isEmpty(docKey)) {
                        com.android.billingclient.api.a_2 identifiers = purchase.a();
                        // a() may return null, in which case the token check receives an empty
                        // string.
                        if (LocationHelper.isValidAppToken(identifiers != null ? identifiers.a : "")) {
                            manager.queryAndRun("subs", sku, new GooglePayTask(manager, purchase, 0));
                            manager.queryAndRun("inapp", sku, new PurchaseRunnable(manager, purchase, 1));
                        }
                    } else {
                        manager.handlePurchase(purchase, docKey, true, false);
                    }
                } else if (state == 2) {
                    // Pending purchases go to onError with -103 alongside the original code; other
                    // states are skipped.
                    manager.onError(null, -103, code, str);
                }
            }
        }
    }

    @Override
    public void releaseOutputBuffer(i_2 buffer) {
        ((com.applovin.exoplayer2.i.d_2) this.target).a((k_2) buffer);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlayerReleased((AnalyticsListener.EventTime) this.target);
    }

    @Override
    public void onRefresh() {
        LanteTixActivity activity = (LanteTixActivity) this.target;
        int from = LanteTixActivity.DEFAULT_FROM;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().refreshLayout.setRefreshing(true);
        LoadMoreScrollListener loadMoreScrollListener = activity.pagingListener;
        if (loadMoreScrollListener != null) {
            loadMoreScrollListener.reset();
        }
        activity.getViewModel().loadFavor(true);
    }

    @Override
    public Object apply(Object entry, Object value) {
        return MacroInjector.a((MacroInjector) this.target, (Map.Entry) entry, (String) value);
    }

    @Override
    public Object execute() {
        return ((TaskDispatcher) this.target).runLocked();
    }
}
