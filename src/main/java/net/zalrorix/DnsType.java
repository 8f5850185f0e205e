/*
 * DNS record type; TXT carries its numeric code 16.
 */
package net.zalrorix;

public enum DnsType {
    TXT(16);
    public final int code;
    DnsType(int code) {
        this.code = code;
    }
}
