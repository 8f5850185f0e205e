/*
 * Turns a waterfall list into one readable log line.
 */
package ads.bidding;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.List;

/** Formats a waterfall list for the algorithm log: each ad's instance id and weighted eCPM. */
public final class AdListFormatter {
    private AdListFormatter() {}

    public static String format(List<OptAdInfoInner> list) {
        // A null list prints as "null" and an empty one as "[]".
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            OptAdInfoInner info = list.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            // A null entry prints as "null" so the other entries keep their positions.
            if (info == null) {
                sb.append("null");
            } else {
                // Instance 12 with weighted eCPM w prints as "12(w)".
                sb.append(info.getInstanceId()).append('(').append(info.getWeightEcpm()).append(')');
            }
        }
        return sb.append(']').toString();
    }
}
