// Stand-in for a piece of the ad-measurement SDK that BillingInitializer.init activates (decompiled name; the SDK is not served): it only keeps the state init sets.
package qn;

public final class c_2 {
    /** Throws IllegalArgumentException with message when value is null. */
    public static void b(Object value, String message) {
        if (value == null) throw new IllegalArgumentException(message);
    }
}
