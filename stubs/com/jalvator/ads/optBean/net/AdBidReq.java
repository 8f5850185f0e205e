// Stand-in for com.jalvator.ads.optBean.net.AdBidReq, the jalvator ads SDK's s2s bid request body
// (the SDK is not served): the bid slots and the device metadata, sent as JSON by Gson.
package com.jalvator.ads.optBean.net;

import java.util.List;

public class AdBidReq {
    private List<BidData> bids;
    private Metadata metadata;

    public List<BidData> getBids() { return bids; }

    public void setBids(List<BidData> bids) { this.bids = bids; }

    public Metadata getMetadata() { return metadata; }

    public void setMetadata(Metadata metadata) { this.metadata = metadata; }

    @Override
    public String toString() {
        return "AdBidReq{bids=" + bids + ", metadata=" + metadata + "}";
    }

    public static class BidData {
        private String buyerUid;
        private long instanceId;
        private String placementKey;
        private int width;
        private int height;

        public void setBuyerUid(String buyerUid) { this.buyerUid = buyerUid; }

        public void setInstanceId(long instanceId) { this.instanceId = instanceId; }

        public void setPlacementKey(String placementKey) { this.placementKey = placementKey; }

        public void setWidth(int width) { this.width = width; }

        public void setHeight(int height) { this.height = height; }

        @Override
        public String toString() {
            return "{instanceId=" + instanceId + ", placementKey=" + placementKey + ", buyerUid=" + buyerUid
                    + ", " + width + "x" + height + "}";
        }
    }

    public static class Metadata {
        private int test;
        private String ifa;
        private String make;
        private String model;
        private int w;
        private int h;
        private String appv;
        private String osv;
        private String bundle;
        private String carrier;
        private String mccmnc;
        private String connectiontype;
        private int coppa;

        public void setTest(int test) { this.test = test; }

        public void setIfa(String ifa) { this.ifa = ifa; }

        public void setMake(String make) { this.make = make; }

        public void setModel(String model) { this.model = model; }

        public void setW(int w) { this.w = w; }

        public void setH(int h) { this.h = h; }

        public void setAppv(String appv) { this.appv = appv; }

        public void setOsv(String osv) { this.osv = osv; }

        public void setBundle(String bundle) { this.bundle = bundle; }

        public void setCarrier(String carrier) { this.carrier = carrier; }

        public void setMccmnc(String mccmnc) { this.mccmnc = mccmnc; }

        public void setConnectiontype(String connectiontype) { this.connectiontype = connectiontype; }

        public void setCoppa(int coppa) { this.coppa = coppa; }

        @Override
        public String toString() {
            return "{test=" + test + ", make=" + make + ", model=" + model + ", " + w + "x" + h + ", appv=" + appv
                    + ", osv=" + osv + ", bundle=" + bundle + ", carrier=" + carrier + ", mccmnc=" + mccmnc
                    + ", connectiontype=" + connectiontype + ", coppa=" + coppa + "}";
        }
    }
}
