package network;

import java.util.concurrent.TimeUnit;

import app.sdk.AppInfo;
import app.sdk.SignInterceptor;

import pn.y_2;

import okhttp3.OkHttpClient;

public final class ApiClient {

    public static y_2 retrofit;
    public static PayApi api;

    /**
     * The client and API are built on the first call and reused afterwards, and every request
     * passes through SignInterceptor.
     */
    public static PayApi getApi() {
        if (api == null) {
            if (retrofit == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.retryOnConnectionFailure(true);
                TimeUnit unit = TimeUnit.SECONDS;
                // The three timeouts are 10, 30 and 30 seconds.
                builder.connectTimeout(10L, unit);
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);
                builder.addInterceptor(new SignInterceptor());
                OkHttpClient client = builder.build();
                y_2.b_2 retrofitBuilder = new y_2.b_2();
                retrofitBuilder.b = client;
                retrofitBuilder.a(AppInfo.INSTANCE.baseUrl);
                rn.a_2 converterFactory = rn.a_2.c();
                retrofitBuilder.d.add(converterFactory);
                retrofit = retrofitBuilder.b();
            }
            api = retrofit.b(PayApi.class);
        }
        return api;
    }
}
