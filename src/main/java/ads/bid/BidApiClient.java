package ads.bid;

import app.api.HttpLogger;

import java.util.concurrent.TimeUnit;

import ad.config.AdConfigHolder;
import app.runtime.AppRuntime;

import calladapter.CallAdapterFactory;

import converter.ConverterFactory;

import httpclient.HttpClient;

import httplogging.LoggingInterceptor;

import retrofit2.Retrofit;

public final class BidApiClient {

    public final BidApi api;

    /**
     * volatile lets getInstance's unlocked read see a fully built client.
     */
    public static volatile BidApiClient instance;

    public BidApiClient() {
        // The base URL and client IP are read once here. The cached instance keeps them even if
        // the config changes later.
        String prodUrl = AppRuntime.getInstance().tag;
        // With no ad config yet, the IP is empty and ApiHeaderInterceptor adds no x-forwarded-for
        // header.
        String ip = AdConfigHolder.getInstance().adConfig != null ? AdConfigHolder.getInstance().adConfig.clientIp : "";
        ApiHeaderInterceptor apiHeaderInterceptor = new ApiHeaderInterceptor(AppRuntime.getInstance().getContext(), ip);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new HttpLogger());
        loggingInterceptor.level = 4;
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(apiHeaderInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(2L);
        clientBuilder.readTimeout(120L);
        clientBuilder.writeTimeout(60L);
        HttpClient baseHttpClient = new HttpClient(clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(prodUrl);
        retrofitBuilder.client = baseHttpClient;
        ConverterFactory converterFactory = new ConverterFactory();
        retrofitBuilder.converterFactories.add(converterFactory);
        CallAdapterFactory callAdapterFactory = CallAdapterFactory.create();
        retrofitBuilder.callAdapterFactories.add(callAdapterFactory);

        api = retrofitBuilder.build().create(BidApi.class);
    }

    public static BidApiClient getInstance() {
        // Double-checked locking, so only the first call takes the lock and builds the client.
        if (instance == null) {
            synchronized (BidApiClient.class) {
                if (instance == null) {
                    instance = new BidApiClient();
                }
            }
        }
        return instance;
    }

}
