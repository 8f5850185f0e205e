package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's AccountIdentifiers (Play Billing is not served): a is the
 * obfuscated account id, b the obfuscated profile id.
 */
public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String accountId, String profileId) {
        this.a = accountId;
        this.b = profileId;
    }
}
