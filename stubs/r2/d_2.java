// Stand-in for a piece of the ad-measurement SDK that BillingInitializer.init activates (decompiled name; the SDK is not served): it only keeps the state init sets.
package r2;

import android.content.Context;

public final class d_2 {
    public static final d_2 b = new d_2();
    public Context a;
}
