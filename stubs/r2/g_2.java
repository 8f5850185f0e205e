// Stand-in for a piece of the ad-measurement SDK that BillingInitializer.init activates (decompiled name; the SDK is not served): it only keeps the state init sets.
package r2;

import com.android.billingclient.api.g0_2;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();
    public final Object c = new Object();
    public final g0_2 b = new g0_2();
    public o2.b_2 d;

    public static g_2 a() {
        return INSTANCE;
    }
}
