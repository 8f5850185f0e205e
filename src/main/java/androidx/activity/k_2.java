package androidx.activity;

import ad.revenue.AdBid;
import com.inmobi.ads.AdMetaInfo;
import com.jalvator.ads.admanager.log.AdLog;

/**
 * The app's own small helpers merged into one class (not AndroidX, despite the package), as
 * callers name them: a throwable's stack trace as text, an InMobi placement id as a number and an
 * InMobi ad's bid as an AdBid. Only the members callers use so far.
 */
public final class k_2 {
    private k_2() {
    }

    /** The throwable's stack trace as text. */
    public static String b(Throwable throwable) {
        return kotlin.ExceptionsKt.stackTraceToString(throwable);
    }

    /** An InMobi placement id, given as text, as the number the InMobi ad classes take. */
    public static long c(String placementId) {
        return Long.parseLong(placementId.trim());
    }

    /**
     * The bid of a shown InMobi ad: its CPM in USD, reported as exact (precision 1, as the MAX
     * revenue listeners report theirs). adType names the ad format (1 banner, 2 interstitial,
     * 3 native, 4 rewarded) for the debug log.
     */
    public static AdBid d(AdMetaInfo adMetaInfo, int adType) {
        double price = adMetaInfo.getBid();
        AdLog.d("InMobi bid, adType " + adType + ": " + price);
        return new AdBid(price, "USD", 1);
    }
}
