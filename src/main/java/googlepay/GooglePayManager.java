/*
 * Wraps a BillingClient so that products can be bought or restored and the results passed on. init
 * builds the client once and hands it to ConnectionStateManager. That manager connects with
 * limited retries, then runs any queued product queries and the pending pay request.
 * handlePurchase checks each purchase against a stored resume state and the profile token before
 * an AckTask runs on a background executor, with its result handled on the UI thread. Errors and
 * purchase events go to PayCallbackHub.INSTANCE, and init must run before any method that uses
 * billingClient.
 */
package googlepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b0_2;
import com.applovin.exoplayer2.callbacks.m0_2;
import com.applovin.exoplayer2.callbacks.q0_2;
import com.applovin.exoplayer2.callbacks.s0_2;
import com.facebook.internal.r_2;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

import cache.AdStateCache;
import callback.StringCallback;
import ui.callback.StringListCallback;
import event.EventCodes;
import app.input.ReceiveContentHandler;
import app.location3.LocationHelper;
import app.pay2.PayCall;
import app.pay2.PayListener;
import app.pay2.PayParam;
import app.pay2.PayResultCallback;
import app.pay2.ProductQuery;
import app.pay2.PurchaseListener;
import app.pay2.QueryCall;
import app.pay2.QueryTask;
import app.sdk.AppInfo;
import app.sdk.BillingInitializer;
import app.sdk.SharedPrefsStore;
import bolts.Task;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GooglePayManager implements PayListener, PurchaseListener {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only by findProductDetails, with keys from AdStateCache.buildKey(productId,
     * productType); nothing in this class puts entries into it.
     */
    public final ConcurrentHashMap<String, com.android.billingclient.api.l_2> productDetailsMap = new ConcurrentHashMap<>(); // product key -> ProductDetails
    /**
     * queryPurchases adds an empty set for a product type the first time that type is queried.
     */
    public final ConcurrentHashMap<String, Set<String>> docProductsMap = new ConcurrentHashMap<>(); // keyed by product type
    /**
     * Makes init build the client once; it is set back to false when init throws, so a later call
     * can try again.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final ReceiveContentHandler billingListener = new ReceiveContentHandler(this);
    public final com.applovin.exoplayer2.e.g.p_2 envProvider = com.applovin.exoplayer2.e.g.p_2.h;
    /**
     * Null until init succeeds; every billing call below dereferences it without a check.
     */
    public volatile BillingClient billingClient;
    public ConnectionStateManager stateManager;
    /**
     * Set by launchBilling on every call: true only for restore requests (resumePurchase 1), false
     * for normal purchases.
     */
    public boolean paying;
    /**
     * Passed into DeviceUtils.createAckModel by handlePurchase.
     */
    public String orderId;
    /**
     * launchBilling stores productId and productType just before it hands the flow parameters to
     * billingClient.c.
     */
    public String productId;
    public String productType;

    /**
     * Static entry that either restores a purchase or builds flow parameters for one product. A
     * finishing activity, product details missing from the cache or an empty offer list each end
     * the call silently, with no callback to the caller.
     */
    public static void launchBilling(GooglePayManager googlePayManager, PayCall payCall, com.android.billingclient.api.l_2 productDetails) {
        Objects.requireNonNull(googlePayManager);
        final PayParam payParam = payCall.payParam;
        final int resumePurchase = payParam.resumePurchase;
        // Records resumePurchase under the pay type and product id before either branch runs, so a
        // restore also stores its flag.
        BillingInitializer.updateResumeState(payParam.payType, productDetails.c, resumePurchase);

        // 1 marks a purchase to be restored instead of bought
        googlePayManager.paying = resumePurchase == 1;
        if (resumePurchase == 1) {
            googlePayManager.restorePurchase(payParam.payType, productDetails.c, false);
        } else {
            // Only the normal purchase path checks the activity; a restore goes ahead even when
            // the activity is finishing.
            if (payCall.getActivity().isFinishing()) {
                return;
            }

            final String productId = productDetails.c;
            final String productType = productDetails.d;
            final String accountId = payCall.accountId;
            final String obfuscatedProfileId = payCall.tag;
            final Activity activity = payCall.getActivity();
            // The details passed in are used only for their c and d fields; the cached entry for
            // that pair is the one sent on.
            final com.android.billingclient.api.l_2 realProductDetails = googlePayManager.findProductDetails(productId, productType);
            if (realProductDetails == null) {
                return;
            }

            final List<com.android.billingclient.api.l_2.d_2> subOfferDetails = realProductDetails.h;
            // the offer token is taken from the first subscription offer
            final String offerToken;
            if (subOfferDetails != null && !subOfferDetails.isEmpty()) {
                offerToken = subOfferDetails.get(0).a;
            } else {
                return;
            }

            final com.android.billingclient.api.h_2.b_2.a_2 builder = new com.android.billingclient.api.h_2.b_2.a_2();
            // builder.b may first take a value from a(), but offerToken is assigned after it, so
            // the offer token is the value the params keep.
            builder.a = realProductDetails;
            if (realProductDetails.a() != null) {
                realProductDetails.a().getClass();
                builder.b = realProductDetails.a().a;
            }
            builder.b = offerToken;
            // Both checks run before the params object is built, so a null details or null token
            // stops here with the given message.
            zzm.c(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.c(builder.b, "offerToken is required for constructing ProductDetailsParams.");

            final List<com.android.billingclient.api.h_2.b_2> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(new com.android.billingclient.api.h_2.b_2(builder));

            googlePayManager.productId = productId;
            googlePayManager.productType = productType;

            final com.android.billingclient.api.h_2.a_2 flowParamsBuilder = new com.android.billingclient.api.h_2.a_2();
            flowParamsBuilder.c = new ArrayList<>(productDetailsParamsList);
            // accountId and the call's tag fill a and b of the flow builder next to the single
            // product entry.
            flowParamsBuilder.a = accountId;
            flowParamsBuilder.b = obfuscatedProfileId;
            final com.android.billingclient.api.h_2 build = flowParamsBuilder.a();
            final int responseCode = googlePayManager.billingClient.c(activity, build).a;
        }
    }

    /**
     * A null callback is ignored.
     */
    public final void callSuccess(PayResultCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * A null callback is ignored, and only onFailure() is invoked, with no arguments.
     */
    public final void callFailure(int code, PayResultCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Every listener event from this manager, including restore and connection failures, fans out
     * through the shared hub to all its observers.
     */
    @Override
    public final void onError(PayParam payParam, int responseCode, int errorCode, String msg) {
        PayCallbackHub INSTANCE = PayCallbackHub.INSTANCE;
        INSTANCE.onError(payParam, responseCode, errorCode, msg);
    }

    @Override
    public final void onPurchased(PayParam payParam, Purchase purchase) {
        PayCallbackHub INSTANCE = PayCallbackHub.INSTANCE;
        INSTANCE.onPurchased(payParam, purchase);
    }

    @Override
    public final void onAcked(PayParam payParam, boolean success, PayCenterData payCenterData, @NonNull GoogleAckModel googleAckModel) {
        PayCallbackHub INSTANCE = PayCallbackHub.INSTANCE;
        INSTANCE.onAcked(payParam, success, payCenterData, googleAckModel);
    }

    /**
     * Picks a path by testing EventCodes.matches(1, 3), then (2, 3), then (3, 3). The first uses
     * j_2 params with ConsumeListener; the other two use b_2 params with AcknowledgeListener. If
     * none matches, nothing is sent and the callback is never called. A null purchase token throws
     * IllegalArgumentException before the client is touched.
     */
    public final void acknowledgePurchase(GoogleAckModel googleAckModel, PayResultCallback callback) {
        final Purchase purchase = googleAckModel.getPurchase();
        String skuType = googleAckModel.getSkuType();
        String purchaseToken = purchase.c();
        if (EventCodes.matches(1, 3)) {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                com.android.billingclient.api.j_2 consumeParams = new com.android.billingclient.api.j_2();
                consumeParams.a = purchaseToken;
                billingClient.b(consumeParams, new ConsumeListener(this, purchase, callback, skuType));
            }
        } else if (EventCodes.matches(2, 3)) {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                com.android.billingclient.api.b_2 ackParams = new com.android.billingclient.api.b_2();
                ackParams.a = purchaseToken;
                billingClient.a(ackParams, new AcknowledgeListener(this, purchase, callback, skuType));
            }
        } else if (EventCodes.matches(3, 3)) {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                com.android.billingclient.api.b_2 ackParams = new com.android.billingclient.api.b_2();
                ackParams.a = purchaseToken;

                billingClient.a(ackParams, new AcknowledgeListener(this, purchase, callback, skuType));
            }
        }
    }

    /**
     * A null payType leaves the builder's default in place; sku and resumePurchase are always set.
     */
    public final PayParam buildPayResult(String payType, String sku, int resumePurchase) {
        PayParam.Builder builder = new PayParam.Builder();
        if (payType != null) {
            builder.payType = payType;
        }
        builder.sku = sku;
        builder.resumePurchase = resumePurchase;
        return builder.build();
    }

    /**
     * For resumePurchase 1 the answer comes later from PurchaseTokenLookup after a token-based
     * query. Any other value answers at once with the sku.
     */
    public final void queryOrderInfo(final PayCall payCall, final StringCallback queryOrderCallback) {
        final PayParam payParam = payCall.payParam;
        if (payParam.resumePurchase == 1) {
            queryPurchasesByToken(payParam.payType, new PurchaseTokenLookup(this, payParam, queryOrderCallback));
        } else {
            String sku = payParam.sku;
            String skuStr = null;
            // instanceof is false only for null, so a null sku is reported as null.
            if (sku instanceof String) {
                skuStr = sku;
            }

            queryOrderCallback.onValue(skuStr);
        }
    }

    public final void handlePurchase(Purchase purchase, String payType, boolean paying, boolean autoAcknowledge) {
        // A null purchase, an empty or null payType, or any b() value other than 1 drops the
        // purchase with no event at all.
        if (purchase == null || TextUtils.isEmpty(payType) || purchase.b() != 1) {
            return;
        }

        // A missing a() gives an empty token, which then goes through the same isValidAppToken
        // checks below.
        final String obfuscatedProfileId = purchase.a() != null ? purchase.a().a : "";

        // Observers hear about a paying purchase before the resume and token checks, so they are
        // told even when those checks then return early.
        if (paying) {
            String sku = (String) purchase.e().get(0);
            PayParam.Builder builder = new PayParam.Builder();
            if (payType != null) {
                builder.payType = payType;
            }
            builder.sku = sku;
            PayParam payParam = builder.build();
            PayCallbackHub INSTANCE = PayCallbackHub.INSTANCE;
            INSTANCE.onPurchased(payParam, purchase);
        }

        // The resume state is read under the store's lock after ensureEditor. A missing key reads
        // as 0, which means the purchase is not restored.
        final String resumeKey = BillingInitializer.buildResumeKey(payType, (String) purchase.e().get(0));
        final SharedPrefsStore prefsStore = SharedPrefsStore.INSTANCE;
        int resumeState;
        synchronized (prefsStore) {
            prefsStore.ensureEditor();
            resumeState = prefsStore.prefs.getInt(resumeKey, 0);
        }

        // purchases that are not restored must carry a valid account token
        if (resumeState != 1) {
            if ("subs".equals(payType)) {
                // Example: resumeState 0, payType "subs", autoAcknowledge true skips the token
                // check, while autoAcknowledge false needs a valid token. Pay types other than
                // "subs" and "inapp" skip both checks.
                if (!autoAcknowledge && !LocationHelper.isValidAppToken(obfuscatedProfileId)) {
                    return;
                }
            } else if ("inapp".equals(payType) && !LocationHelper.isValidAppToken(obfuscatedProfileId)) {
                return;
            }
        }

        // ack purchases
        if (purchase.d() && resumeState != 1 && !autoAcknowledge) {
            return;
        }

        // The ack model takes the resume state, pay type and the manager's current orderId along
        // with the purchase.
        final AckModel ackModel = DeviceUtils.createAckModel(purchase, resumeState, payType, orderId);
        final int sdkPayResult = resumeState;
        // The ack work runs on the background executor and its result is handled on the UI thread.
        // sdkPayResult carries the resume state into AckResultListener.
        Task.call(new AckTask(ackModel), Task.BACKGROUND_EXECUTOR)
                .continueWith(new AckResultListener(this, ackModel, purchase, payType, sdkPayResult), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * billingClient is created only once; later calls return this instance
     */
    public final PayListener init(Context context) {
        // compareAndSet lets only the first caller build the client; concurrent or later calls
        // skip straight to return this.
        if (initialized.compareAndSet(false, true)) {
            try {
                final AppInfo appInfo = AppInfo.INSTANCE;
                appInfo.init(context);
                // A missing deviceInfoProvider after AppInfo.init aborts before any client is
                // built, and the catch below re-arms init.
                if (appInfo.deviceInfoProvider == null) {
                    throw new IllegalArgumentException("onEnvProvider must be set!");
                } else {
                    // initialize billingClient
                    final BillingClient.a_2 builder = new BillingClient.a_2(context);
                    builder.c = billingListener;
                    builder.a = new b0_2(true, false, null);
                    billingClient = builder.a();
                    stateManager = new ConnectionStateManager(billingClient); // ConnectionStateManager must init after billingClient created
                }
            } catch (Throwable e) {
                // Clearing the flag before rethrowing means a failed init does not leave
                // billingClient null behind a true flag.
                initialized.set(false);
                throw e;
            }
        }
        return this;
    }

    /**
     * Builds a one-product query whose listener wraps the runnable, and runs it as a QueryTask on
     * the UI thread executor.
     */
    public final void queryAndRun(@NonNull String productType, @NonNull String productId, @NonNull Runnable runnable) {
        final ArrayList<String> productIds = new ArrayList<>(1);
        productIds.add(productId);
        final QueryCall.Builder builder = new QueryCall.Builder();
        final ProductQuery.Builder builder1 = new ProductQuery.Builder();
        builder1.productType = productType;
        builder1.setProductIds(productIds);
        builder.productQuery = builder1.build();
        builder.listener = new com.applovin.exoplayer2.i.n_2(runnable);
        final QueryCall query = builder.build();
        if (query.listener != null) {
            Task.call(new QueryTask(query), Task.UI_THREAD_EXECUTOR);
        }
    }

    public final void queryPurchasesByToken(String payType, final StringListCallback stringListCallback) {
        // The token stored for this pay type is what the purchase query filters on.
        String token = AdStateCache.getToken(payType);
        final ArrayList<String> results = new ArrayList<>();
        if (token == null) {
            // nothing to query, report an empty list
            stringListCallback.onResult(results);
            return;
        }

        final com.android.billingclient.api.o_2.a_2 builder = new com.android.billingclient.api.o_2.a_2();
        builder.a = token;
        com.android.billingclient.api.o_2 build = builder.a();
        // The m_2 callback gets the caller's callback and the results list that it fills.
        billingClient.e(build, new com.applovin.impl.mediation.debugger.ui.a.m_2(stringListCallback, results));
    }

    /**
     * A missing token fails at once with response code -101 and a PayParam marked resumePurchase
     * 1. Otherwise SettingsPrefs gets the pay type, sku, token and autoAcknowledge flag to finish
     * the restore.
     */
    public final void restorePurchase(final String payType, final String sku, final boolean autoAcknowledge) {
        String token = AdStateCache.getToken(payType);
        if (token == null) {
            onError(buildPayResult(payType, sku, 1), -101, 0, "恢复购买失败");
            return;
        }

        final com.android.billingclient.api.o_2.a_2 builder = com.android.billingclient.api.o_2.a();
        builder.a = token;
        final com.android.billingclient.api.o_2 build = builder.a();
        billingClient.e(build, new SettingsPrefs(this, payType, sku, token, autoAcknowledge));
    }

    /**
     * Returns null when the product and type pair was never cached.
     */
    public final com.android.billingclient.api.l_2 findProductDetails(String productId, String productType) {
        return productDetailsMap.get(AdStateCache.buildKey(productId, productType));
    }

    /**
     * Tracks connection state with plain boolean flags and no locking, queueing product queries
     * until the client reports success.
     */
    public final class ConnectionStateManager {
        public final BillingClient billingClient;
        /**
         * Holds queries made while not connected; duplicates by equals are skipped, and the list
         * is cleared after a successful connect.
         */
        public final ArrayList<QueryCall> pendingQueue = new ArrayList<>();
        public boolean isConnected = false;
        public boolean isConnecting = false;
        /**
         * Posted on mainHandler after a failed or lost connection; connect removes any pending
         * copy before starting.
         */
        public final r_2 retryRunnable = new r_2(this, 3);

        /**
         * Counts retries since the last success; it ranges from 0 to 3.
         */
        public int retryCount;

        /**
         * Resumed by processPending once the connection succeeds.
         */
        public PayCall pendingRequest;

        public ConnectionStateManager(BillingClient billingClient) {
            this.billingClient = billingClient;
            // The null check comes after the field is assigned, and connect() starts as soon as
            // the object exists.
            if (billingClient == null) {
                throw new RuntimeException("GooglePayStateManager init, billingClient must not be Null!");
            } else {
                // first connect after billingClient created
                connect();
            }
        }

        /**
         * connect() is a no-op while connected or connecting, so a disconnected call both starts a
         * connection and queues the query for the success callback.
         */
        public final void enqueueOrProcess(QueryCall queryCall) {
            connect();
            if (isConnected) {
                queryPurchases(queryCall);
            } else if (!pendingQueue.contains(queryCall)) {
                pendingQueue.add(queryCall);
            }
        }

        /**
         * Resumes the pending pay request unless its activity is finishing.
         */
        public final void processPending() {
            // A request whose activity is finishing is dropped rather than resumed.
            if (pendingRequest != null && pendingRequest.getActivity().isFinishing()) {
                pendingRequest = null;
            }
            if (pendingRequest != null) {
                final PayCall payCall = pendingRequest;
                final GooglePayManager manager = GooglePayManager.this;
                final com.google.android.exoplayer2.source.k_2 callback = new com.google.android.exoplayer2.source.k_2(this);
                if (payCall == null) {
                    callback.a(null);
                } else {
                    // The token is read before queryOrderInfo runs and handed, with the k_2
                    // callback, to m0_2.
                    String token = AdStateCache.getToken(payCall.payParam.payType);
                    manager.queryOrderInfo(payCall, new m0_2(manager, callback, token));
                }
            }
        }

        public final void queryPurchases(QueryCall queryCall) {
            // The set made for a new product type is stored but not filled here.
            Set<String> purchaseRecords = docProductsMap.get(queryCall.productQuery.productType);
            if (purchaseRecords == null) {
                purchaseRecords = new HashSet<>();
                docProductsMap.put(queryCall.productQuery.productType, purchaseRecords);
            }

            final ArrayList<String> docProductIdList = new ArrayList<>(queryCall.productQuery.productIds);
            final List<com.android.billingclient.api.n_2.b_2> docProducts = new ArrayList<>();
            for (String productId : docProductIdList) {
                final com.android.billingclient.api.n_2.b_2.a_2 productBuilder = new com.android.billingclient.api.n_2.b_2.a_2();
                productBuilder.a = productId;
                productBuilder.b = queryCall.productQuery.productType;
                // A product typed "first_party" throws, as does a null id or type; any throw stops
                // the whole query before the client is called.
                if ("first_party".equals(productBuilder.b)) {
                    throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
                } else if (productBuilder.a == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                } else if (productBuilder.b == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                } else {
                    docProducts.add(new com.android.billingclient.api.n_2.b_2(productBuilder));
                }
            }

            com.android.billingclient.api.n_2.a_2 docProductQuery = new com.android.billingclient.api.n_2.a_2();
            // An empty product id list throws here after the loop has built nothing.
            if (docProducts.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            } else {
                // Collects the distinct product types, leaving out "play_pass_subs"; more than one
                // type throws.
                Set<String> productIds = new HashSet<>();
                for (com.android.billingclient.api.n_2.b_2 docProduct : docProducts) {
                    if (!"play_pass_subs".equals(docProduct.b)) {
                        productIds.add(docProduct.b);
                    }
                }

                if (productIds.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                } else {
                    docProductQuery.a = zzu.n(docProducts);
                    // s0_2 receives this manager and the original QueryCall for the client's
                    // answer.
                    billingClient.d(new com.android.billingclient.api.n_2(docProductQuery), new s0_2(this, queryCall));
                }
            }
        }

        public final void connect() {
            // Only one connection attempt is in flight at a time; later calls return until a
            // callback clears isConnecting.
            if (isConnected || isConnecting) {
                return;
            }

            // connecting logic guard
            isConnecting = true;
            mainHandler.removeCallbacks(retryRunnable);
            try {
                billingClient.f(new com.android.billingclient.api.g_2() {
                    @Override
                    public void a() {
                        // Both flags are cleared so the retry, or a later connect, can start a new
                        // attempt.
                        isConnected = false;
                        isConnecting = false;
                        // retry up to three times, five seconds apart
                        if (retryCount < 3L) {
                            retryCount++;
                            mainHandler.postDelayed(retryRunnable, 5 * 1000);
                        } else {
                            retryCount = 0;
                        }
                    }

                    @Override
                    public void b(@NonNull com.android.billingclient.api.i_2 billingResult) {
                        // Response code 0 is treated as success; any other code is reported and
                        // then takes the same retry path as a disconnect.
                        if (billingResult.a == 0) {
                            // The billing client is ready, query the subscriptions.
                            final GooglePayManager manager = GooglePayManager.this;
                            HashMap subsPurchases = new HashMap<>();
                            final com.android.billingclient.api.o_2.a_2 builder = com.android.billingclient.api.o_2.a();
                            builder.a = "subs";
                            final com.android.billingclient.api.o_2 build = builder.a();
                            // A purchase query for "subs" is sent right away, with q0_2 receiving
                            // the manager and a fresh map.
                            manager.billingClient.e(build, new q0_2(manager, subsPurchases, 3));
                            // reset retry count
                            retryCount = 0;
                            isConnected = true;
                            isConnecting = false;

                            // The queue is drained only after isConnected is true; entries skipped
                            // by the null check are lost when the list is cleared.
                            for (QueryCall queryCall : pendingQueue) {
                                if (queryCall != null) {
                                    queryPurchases(queryCall);
                                }
                            }
                            pendingQueue.clear();

                            // Runs last, so queued product queries are sent before the pending pay
                            // request is resumed.
                            processPending();
                        } else {
                            // The error goes out with a null PayParam, so observers must handle a
                            // null parameter.
                            onError(null, -1, billingResult.a, "google pay connect fail = " + billingResult.b);
                            a();
                        }
                    }
                });
            } catch (Exception e) {
                // An exception from f is only printed; no error callback and no retry follow from
                // it.
                e.getMessage();
                e.printStackTrace();
            }
        }
    }
}
