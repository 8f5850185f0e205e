/*
 * Contract for a network loader: reports its SDK version, loads an ad for a scene with results
 * going to a BidLoadCallback, and releases its resources.
 */
package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public abstract class AdProvider {

    public abstract String getSdkVersion(@NonNull Context context);

    public abstract void load(Context context, String scene, OptAdInfoInner adInfo, BidLoadCallback callback);

    public abstract void release();

}
