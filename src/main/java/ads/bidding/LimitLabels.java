/*
 * Maps integer codes to labels: pageName handles 1 and 2, and limitReason handles 1 to 5. Any
 * other code reaches throw null, which throws NullPointerException.
 */
package ads.bidding;

public final class LimitLabels {
    public static String pageName(int page) {
        switch (page) {
            case 1:
                return "Detail";
            case 2:
                return "Replies";
            default:
                throw null;
        }
    }

    public static String limitReason(int reason) {
        switch (reason) {
            case 1:
                return "request_retry_limited";
            case 2:
                return "request_frequency_limited";
            case 3:
                return "consumption_rate_limited";
            case 4:
                return "clickrate_exceed_limited";
            case 5:
                return "impression_frequency_limited";
            default:
                throw null;
        }
    }
}
