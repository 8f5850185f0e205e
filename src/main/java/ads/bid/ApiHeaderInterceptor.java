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

    private final Context context;

    public ApiHeaderInterceptor(Context context, String ip) {
        this.context = context;
        SdkConfig config = (SdkConfig) SettingsPrefs.getInstance().config;
        if (config != null) {
            // An initial signer is made here; each request makes a fresh one when a config exists
            // at send time.
            signer = new RequestSigner(context, config.appKey, config.secret);
        }
        clientIp = ip;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        final Request.Builder newBuilder = realChain.request().newBuilder();

        // Requests fail with a NullPointerException when no config exists at send time and no
        // signer was made earlier.
        SdkConfig config = (SdkConfig) SettingsPrefs.getInstance().config;
        RequestSigner current = config != null
                ? new RequestSigner(context, config.appKey, config.secret) : signer;
        if (current != null) {
            newBuilder.addHeader("base", current.base);
            newBuilder.addHeader("timestamp", String.valueOf(current.timestamp));
            newBuilder.addHeader("nonce", current.nonce);
            newBuilder.addHeader("sign", current.sign);
        }
        // token 始终为空，因此不会添加 token 头
        if (current == null) {
            Objects.requireNonNull(config);
        }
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
