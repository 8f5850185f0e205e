/*
 * Lazily builds one Retrofit instance and the PayApi proxy it creates, keeping both in static
 * fields for reuse.
 */
package network;

import java.util.concurrent.TimeUnit;

import app.sdk.AppInfo;
import app.sdk.SignInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public final class ApiClient {

    public static Retrofit retrofit;
    public static PayApi api;

    public static PayApi getApi() {
        if (api == null) {
            if (retrofit == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Retries on connection failure, allows 10 seconds to connect and 30 each to read
                // and write, and runs every request through SignInterceptor.
                builder.retryOnConnectionFailure(true);
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(10L, unit);
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);
                builder.addInterceptor(new SignInterceptor());
                OkHttpClient client = builder.build();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                // The base URL comes from AppInfo.INSTANCE.secretKey; Retrofit rejects a base URL
                // whose path does not end in a slash, so building would throw here.
                retrofitBuilder.baseUrl(AppInfo.INSTANCE.secretKey);
                GsonConverterFactory converterFactory = GsonConverterFactory.create();
                retrofitBuilder.addConverterFactory(converterFactory);
                retrofit = retrofitBuilder.build();
            }
            api = retrofit.create(PayApi.class);
        }
        return api;
    }
}
