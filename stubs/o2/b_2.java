// Stand-in for a piece of the ad-measurement SDK that BillingInitializer.init activates (decompiled name; the SDK is not served): it only keeps the state init sets.
package o2;

import android.content.Context;
import android.os.Handler;

import com.android.billingclient.api.e0_2;

public final class b_2 {
    public final Handler handler;
    public final Context context;

    public b_2(Handler handler, Context context, e0_2 settings, r2.g_2 registry) {
        this.handler = handler;
        this.context = context;
    }
}
