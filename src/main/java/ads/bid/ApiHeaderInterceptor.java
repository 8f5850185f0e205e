package ads.bid;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

import app.threading2.RequestSigner;

import adsdk.SdkConfig;

import okhttp3.internal.http.RealInterceptorChain;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import settings.SettingsPrefs;

/**
 * 广告网关请求头拦截器
 */
public final class ApiHeaderInterceptor implements Interceptor {

    public String clientIp = "";

    public RequestSigner signer;

    public ApiHeaderInterceptor(Context context, String ip) {
        SdkConfig config = (SdkConfig) SettingsPrefs.getInstance().config;
        if (config != null) {
            // The signer is made only once; if no config exists at construction, this interceptor
            // never adds signing headers.
            signer = new RequestSigner(context, config.appKey, config.secret);
        }
        clientIp = ip;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        final Request.Builder newBuilder = realChain.request().newBuilder();

        // Requests fail with a NullPointerException when no config exists at send time, even if a
        // signer was made earlier.
        SdkConfig config = (SdkConfig) SettingsPrefs.getInstance().config;
        if (signer != null) {
            newBuilder.addHeader("base", signer.base);
            newBuilder.addHeader("timestamp", String.valueOf(signer.timestamp));
            newBuilder.addHeader("nonce", signer.nonce);
            newBuilder.addHeader("sign", signer.sign);
        }
        // token 始终为空，因此不会添加 token 头
        Objects.requireNonNull(config);
        if (!TextUtils.isEmpty(null)) {
            newBuilder.addHeader("token", null);
        }

        // The forwarded-for header is added only for a non-empty IP captured at construction.
        if (!TextUtils.isEmpty(clientIp)) {
            newBuilder.addHeader("x-forwarded-for", clientIp);
        }

        return realChain.proceed(newBuilder.build());
    }

}
