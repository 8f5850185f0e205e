package com.applovin.exoplayer2.b;

/** Synthetic string helper named by the ad code: c appends its four values to the builder in order. */
public final class k0_2 {
    private k0_2() {}

    public static StringBuilder c(StringBuilder sb, int first, String second, int third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb;
    }
}
