/*
 * Sends analytics data as a signed JSON POST through one shared OkHttp client. send builds a
 * SignedRequest, which snapshots device info and produces the signed body, then enqueues the call
 * so the callback runs asynchronously; isNetworkAvailable is a separate connectivity check.
 */
package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.analytics2.ServerTimeInterceptor;

import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ReportClient {
   public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
   public static OkHttpClient client = null;

   /**
    * Builds the client lazily with double-checked locking on the class, adding
    * ServerTimeInterceptor, a 20 s connect timeout and 40 s read and write timeouts, and reuses it
    * while the field is non-null.
    */
   public static OkHttpClient getClient() {
      if (client == null) {
         synchronized (ReportClient.class) {
            if (client == null) {
               OkHttpClient.Builder builder = new OkHttpClient.Builder();
               builder.addInterceptor(ServerTimeInterceptor.INSTANCE);
               TimeUnit unit = TimeUnit.SECONDS;
               builder.connectTimeout(20L, unit);
               builder.readTimeout(40L, unit);
               builder.writeTimeout(40L, unit);
               client = builder.build();
            }
         }
      }
      return client;
   }

   /**
    * True only when an active network exists and reports itself available; a null context or any
    * thrown error yields false.
    */
   public static boolean isNetworkAvailable(Context context) {
      boolean available = false;
      try {
         NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
         if (netInfo != null && netInfo.isAvailable()) {
            available = true;
         }
         return available;
      } catch (Throwable ex) {
         ex.printStackTrace();
         return false;
      }
   }

   /**
    * Errors while building the payload or request, such as a malformed URL, reach
    * responseCallback.onFailure with a null call and an IOException carrying the original message,
    * so the callback must cope with a null call.
    */
   public static void send(Context context, JsonArray data, String url, int versionCode, Callback responseCallback) {
      try {
         String jsonStr = (new SignedRequest(context, versionCode)).buildPayload(data);
         getClient().newCall(
            new Request.Builder().url(url).post(RequestBody.create(jsonMediaType, jsonStr)).header("Content-Encoding", "gzip").build()
         ).enqueue(responseCallback);
      } catch (Exception ex) {
         ex.printStackTrace();
         IOException ioEx = new IOException(ex.getMessage());
         responseCallback.onFailure(null, ioEx);
      }
   }
}
