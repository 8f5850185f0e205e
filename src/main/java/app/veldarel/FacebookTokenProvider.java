/*
 * Token provider for this network. Its only working call is getSdkVersion, which returns the
 * bidder token from BidderTokenProvider for the given context. load and release do nothing, so
 * load never invokes its TokenCallback.
 */
package app.veldarel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.BidderTokenProvider;
import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ads.AdProvider;
import ads.TokenCallback;

public final class FacebookTokenProvider extends AdProvider {
    public FacebookTokenProvider() {
        new AtomicReference<TokenCallback>(null);
        new AtomicBoolean(false);
    }

    @Override
    public void load(Context context, String ext, OptAdInfoInner info, TokenCallback callback) {
    }

    @Override
    public void release() {

    }

    @Override
    public String getSdkVersion(@NonNull Context context) {
        return BidderTokenProvider.getBidderToken(context);
    }

}
