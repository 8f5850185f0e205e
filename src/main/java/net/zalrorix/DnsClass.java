/*
 * DNS record class; IN carries its numeric code 1.
 */
package net.zalrorix;

public enum DnsClass {

    IN(1);

    public final int code;

    DnsClass(int code) {
        this.code = code;
    }
}
