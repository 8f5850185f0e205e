// Stand-in for com.inmobi.ads.AdMetaInfo of the InMobi SDK (not served): the bid of a served ad.
// The stand-in SDK serves none, so nothing creates one.
package com.inmobi.ads;

public final class AdMetaInfo {
    private final double bid;

    public AdMetaInfo(double bid) { this.bid = bid; }

    public double getBid() { return bid; }
}
