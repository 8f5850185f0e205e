package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.analytics2.Event;
import app.analytics2.ServerTimeInterceptor;

import xm.b0_2;
import xm.f_2;
import xm.v_2;
import xm.x_2;
import xm.z_2;

public final class ReportClient {
   public static final v_2 jsonMediaType = v_2.f.b("application/json; charset=utf-8");
   public static x_2 client = null;

   public static x_2 getClient() {
      if (client == null) {
         synchronized (ReportClient.class) {
            if (client == null) {
               x_2.a_2 builder = new x_2.a_2();
               builder.a(ServerTimeInterceptor.INSTANCE);
               TimeUnit unit = TimeUnit.SECONDS;
               builder.b(20L);
               builder.d(40L);
               builder.c(40L);
               client = new x_2(builder);
            }
         }
      }
      return client;
   }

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

   public static void send(Context context, JsonArray data, String url, int versionCode, f_2 responseCallback) {
      try {
         String jsonStr = (new SignedRequest(context, versionCode)).buildPayload(data);
         ((bn.e_2) getClient().b(
            new z_2.a_2().h(url).f(b0_2.c(jsonMediaType, jsonStr)).c("Content-Encoding", "gzip").b()
         )).a(responseCallback);
      } catch (Exception ex) {
         ex.printStackTrace();
         IOException ioEx = new IOException(ex.getMessage());
         ((Event.Callback) responseCallback).b(null, ioEx);
      }
   }
}
