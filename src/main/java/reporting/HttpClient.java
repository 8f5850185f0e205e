/*
 * Holds one OkHttp client, created lazily and shared by all calls, and offers two asynchronous
 * senders. One is a GET that only logs its outcome; the other is a JSON POST whose result goes to
 * the caller's callback. Both are enqueued on OkHttp's dispatcher, so neither blocks the calling
 * thread.
 */
package reporting;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.f0_2;
import com.jalvator.ads.admanager.log.AdLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClient {

    public static OkHttpClient client = null;
    public static MediaType jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");

    /**
     * Checks for null once without the lock and again inside it, so only the first callers contend
     * for the lock and a single client is built.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectionPool(new ConnectionPool());
                    //超时单位为秒
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connecting gets 10 seconds; reads and writes get 25 seconds each.
                    builder.connectTimeout(10L, unit);
                    builder.readTimeout(25L, unit);
                    builder.writeTimeout(25L, unit);
                    client = builder.build();
                }
            }
        }
        return client;
    }

    public static void sendGet(final String url) {
        // An empty or null url returns before any request is built.
        if (TextUtils.isEmpty(url)) return;
        Request request = new Request.Builder().url(url).method("GET", null).build();
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is closed so the connection can go back to the pool. Any HTTP status,
                // including error codes, is logged as success here.
                if (response.body() != null) {
                    response.body().close();
                }
                AdLog.d(url + " 请求成功");
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AdLog.d(url + " 请求失败 : " + e.getMessage());
            }
        });
    }

    public static void sendPost(String jsonBody, String postUrl, Callback callback) {
        if (f0_2.w()) {
            AdLog.e("c", "send body: " + jsonBody);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(postUrl);
        // Rebuilds the media type if the static field has been cleared, since RequestBody.create
        // needs it.
        if (jsonMediaType == null) jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
        builder.post(RequestBody.create(jsonMediaType, jsonBody));
        builder.header("Content-Encoding", "gzip");
        Request request = builder.build();
        Call call = getClient().newCall(request);
        // The callback runs on an OkHttp thread and must close the response itself.
        call.enqueue(callback);
    }
}
