/*
 * Builds one shared Retrofit BidApi for the ad gateway, created lazily with double-checked locking
 * on the volatile instance. The base URL comes from AppRuntime's tag. Every request passes through
 * a logging interceptor and then ApiHeaderInterceptor, which gets the client IP from the ad config
 * if one is loaded.
 */
package ads.bid;

import app.api.HttpLogger;

import java.util.concurrent.TimeUnit;

import ad.config.AdConfigHolder;
import app.runtime.AppRuntime;

import calladapter.CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import app.httplog.LoggingInterceptor;

import retrofit2.Retrofit;

public final class BidApiClient {

    public final BidApi api;

    public static volatile BidApiClient instance;

    public BidApiClient() {
        String prodUrl = AppRuntime.getInstance().tag;
        // The base URL and IP are read once here, so later changes do not reach an existing
        // instance. With no ad config loaded the IP is empty, and the header interceptor then adds
        // no forwarding header.
        String ip = AdConfigHolder.getInstance().adConfig != null ? AdConfigHolder.getInstance().adConfig.clientIp : "";
        ApiHeaderInterceptor apiHeaderInterceptor = new ApiHeaderInterceptor(AppRuntime.getInstance().getContext(), ip);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new HttpLogger());
        loggingInterceptor.level = 4;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the logger sees each request before the
        // signing headers are put on it.
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(apiHeaderInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // A connection fails after 2 seconds, while reads may wait up to 120 seconds and writes up
        // to 60.
        clientBuilder.connectTimeout(2L, unit);
        clientBuilder.readTimeout(120L, unit);
        clientBuilder.writeTimeout(60L, unit);
        OkHttpClient baseHttpClient = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(prodUrl);
        retrofitBuilder.client(baseHttpClient);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        CallAdapterFactory callAdapterFactory = CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);

        api = retrofitBuilder.build().create(BidApi.class);
    }

    public static BidApiClient getInstance() {
        if (instance == null) {
            synchronized (BidApiClient.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two clients.
                if (instance == null) {
                    instance = new BidApiClient();
                }
            }
        }
        return instance;
    }

}
