/*
 * Base for an analytics event that posts a JSON array body through ReportClient and retries on
 * failure. report asks isReportImmediately, then sendReport builds the body once into mData and
 * checks the network. A server reply with "code" 0 calls success; any other outcome goes to
 * handleFail. handleFail calls failed and, unless the event is cached, schedules report again
 * using the retryDelay schedule. Subclasses supply the body, the readiness check and the success
 * and failure handlers.
 */
package app.analytics2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Random;

import app.location3.LocationHelper;
import app.report.ReportClient;
import app.storage.MmkvHelper;
import app.util.DeviceIdHelper;
import app.util.AppUtils;
import bolts.Task;

import org.json.JSONObject;

import okhttp3.Response;

public abstract class BaseEvent {

    public static final String KEY_MCC = "mcc";
    public static final String KEY_MNC = "mnc";
    public static final String KEY_NONCE_ID = "nonce_id";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_EVENT = "event";

    public static boolean testFail = false;

    private static final Random retryRandom = new Random(System.currentTimeMillis());
    public static final int[] retryTime_1 = { 1000, 2000, 5000, 15000, 30000 };
    public static final int[] retryTime_rnd = { 60 * 1000, 300 * 1000, 900 * 1000, 1800 * 1000 };
    public static final int retryTime_rnd_count = retryTime_rnd.length - 1;

    public static final int INVALID_VERSION_CODE = -1;

    public com.google.gson.JsonArray mData;
    public int mVersionCode = INVALID_VERSION_CODE;

    private boolean toCache = false;
    public int retryCount = 0;
    private static final String TAG = "BaseEvent";

    public abstract com.google.gson.JsonArray getBody(Context context);


    public abstract boolean isReportImmediately(Context context);

    /**
     * By default, caching the event counts as a success.
     */
    public void onCached(Context context, boolean auto){
        success(context);
    }

    public abstract void success(Context context);

    public abstract void failed(Context context, String reason);

    public static void fillMccMnc(Context context, com.google.gson.JsonObject jsonObject){
        // 上报前动态获取 MCC 和 MNC
        int mcc = 0;
        int mnc = 0;
        try {
            final Configuration conf = context.getResources().getConfiguration();
            mcc = conf.mcc;
            mnc = conf.mnc;
            // Android reports a real zero MNC as MNC_ZERO, because 0 means undefined. It is mapped
            // back to 0 here. If reading the configuration throws, both values stay 0.
            if (mnc == Configuration.MNC_ZERO) mnc = 0;
        } catch (Throwable ignore) {}

        jsonObject.addProperty(KEY_MCC, mcc);
        jsonObject.addProperty(KEY_MNC, mnc);
        jsonObject.addProperty(KEY_NONCE_ID, LocationHelper.INSTANCE.generateRandomId());
    }

    public int getTriggerCount() { return 5;}

    public String getName(){return null;}

    public boolean isToCache() {
        return toCache;
    }

    public void setToCache(boolean toCache) {
        this.toCache = toCache;
    }

    private int getVersionCode(Context context) {
        // Uses the explicitly set mVersionCode, or the app's own version code while it is still
        // INVALID_VERSION_CODE.
        return mVersionCode == INVALID_VERSION_CODE ? AppUtils.getVersionCode(context) : mVersionCode;
    }

    private void sendReport(Context context) {

        try {
            // The body is built only once and kept in mData, so every retry sends the same data.
            if (mData == null) mData = getBody(context);
            if (mData == null) {
                // The cache flag passed here is true only when the network is down.
                handleFail(context,"DataNull",ReportClient.isNetworkAvailable(context) == false);
                return;
            }

            // A null context is treated as online.
            boolean isNet = context != null ? ReportClient.isNetworkAvailable(context) : true; // 获取网络状态
            if (!isNet) {
                handleFail(context, "NetWorkError", true);
                return;
            }

            int size = mData.size();

            ReportClient.send(context, mData, getUrl(context),getVersionCode(context), new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call xe, Response xres) throws IOException {
                    okhttp3.ResponseBody body = xres.body();
                    try {
                        String data = body.string();
                        JSONObject jsonObject = new JSONObject(data);
                        int retCode = jsonObject.getInt("code");
                        // Only code 0 counts as success. A non-JSON body or a missing "code" lands
                        // in the catch block as ResponseError.
                        if (retCode == 0) {
                            success(context);
                        } else {
                            handleFail(context,"ResponseError",false);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        handleFail(context,"ResponseError",false);
                    }
                }

                @Override public void onFailure(okhttp3.Call xe, IOException e) {
                    handleFail(context, e.getMessage(),false);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            handleFail(context, e.getMessage(), false);
        }
    }

    public String getUrl(Context context){
        // The URL is loaded from MMKV "ana.url" on first use and kept in the shared
        // AnalyticsManager.instance.appToken for all events. If the read throws, "" is stored and
        // it is not read again.
        AnalyticsManager l1 = AnalyticsManager.instance;
        if (l1.appToken == null) {
            try {
                l1.appToken = MmkvHelper.decodeString("ana.url");
            } catch (Throwable e) {
                l1.appToken = "";
            }
        }
        return l1.appToken;
    }

    public void handleFail(Context context, String errorMessage, boolean toCache){
        failed(context,errorMessage);
        if(autoRetry()){
            // 如果 mData 为 null，就没有数据可重试，且DataNull不用第二次重试
            if (mData != null && !"DataNull".equals(errorMessage)) {
                retry(context,toCache);
            }
        }
    }

    public int retryDelay(int retryCount) {
        int count = retryCount >= 0 ? retryCount : 0;
        // Attempts 0–4 wait 1, 2, 5, 15 and 30 seconds. Attempt 5 waits a random time in [60 s,
        // 300 s), attempt 6 in [300 s, 900 s), and attempt 7 in [900 s, 1800 s). From attempt 8,
        // since 8 - 5 = 3 is not below retryTime_rnd_count = 3, it returns -1 and retrying stops.
        if (count < retryTime_1.length) return retryTime_1[count];

        count -= retryTime_1.length;
        if (count < retryTime_rnd_count) {
            int min = retryTime_rnd[count];
            int max = retryTime_rnd[count + 1];
            return min + retryRandom.nextInt(max - min);
        } else {
            return -1;
        }
    }

    public static int getRandomInt(int bound) {
        return retryRandom.nextInt(bound);
    }

    /**
     * Events marked for caching never auto-retry.
     */
    public boolean autoRetry(){ return toCache == false; }

    private void retry(Context context,boolean toCache){
        if (toCache){
            return;
        }
        // The post-increment moves the schedule forward by one step per failure, and retryCount is
        // never reset here.
        int delay = retryDelay(retryCount++);
        if (delay > -1) {
            Task.delay(delay).continueWith((task) -> {
                // If the network is still down when the delay ends, nothing is sent and no further
                // retry is scheduled.
                if(ReportClient.isNetworkAvailable(context)){
                    report(context);
                }
                return null;
            }, Task.BACKGROUND_EXECUTOR);
        }
    }

    public boolean isDeviceIDEmpty(Context context) {
        boolean is = TextUtils.isEmpty(DeviceIdHelper.getDeviceId(context));
        return is;
    }

    /**
     * Returns true when a send was started, not when it succeeded. Returns false when the event is
     * not ready or the readiness check throws.
     */
    public final boolean report(Context context) {
        try {
            if (this.isReportImmediately(context)) {
                sendReport(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
