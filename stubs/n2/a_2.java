// Stand-in for a piece of the ad-measurement SDK that BillingInitializer.init activates (decompiled name; the SDK is not served): it only keeps the state init sets.
package n2;

public final class a_2 {
    /** Set once the SDK was activated. */
    public boolean a;
}
