// Stand-in for com.google.android.gms.ads.AdValue of Google Mobile Ads (not served): a paid-event
// value. Ads never load, so no paid event carries one.
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;
    private final String currencyCode;
    private final int precisionType;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPrecisionType() {
        return precisionType;
    }
}
