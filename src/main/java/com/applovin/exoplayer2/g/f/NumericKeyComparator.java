package com.applovin.exoplayer2.g.f;

import java.util.Comparator;

/**
 * Synthetic comparator named by the ad retry config code: COMPARATOR orders numeric keys ("1", "5", "30")
 * by their value; keys that are not numbers come after, in string order.
 */
public final class NumericKeyComparator {
    private NumericKeyComparator() {}

    public static final Comparator<Object> COMPARATOR = (a, b) -> {
        String first = String.valueOf(a);
        String second = String.valueOf(b);
        Long firstValue = parse(first);
        Long secondValue = parse(second);
        if (firstValue != null && secondValue != null) {
            return Long.compare(firstValue, secondValue);
        }
        if (firstValue != null) {
            return -1;
        }
        if (secondValue != null) {
            return 1;
        }
        return first.compareTo(second);
    };

    private static Long parse(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
