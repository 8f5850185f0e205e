// Stand-in for a piece of the ad-measurement SDK that BillingInitializer.init activates (decompiled name; the SDK is not served): it only keeps the state init sets.
package t2;

import android.view.WindowManager;

public final class a_2 {
    public static WindowManager a;
    public static float c;
}
