/*
 * Immutable TXT record holding text data and a time-to-live, with equality based on both values.
 */
package net.zalrorix;

import com.smaato.sdk.core.locationaware.TxtRecord;

public final class DnsTxtRecord extends TxtRecord {

    public final String data;

    public final int ttl;

    public DnsTxtRecord(String data, int ttl) {
        // Null data is rejected here, so equals and hashCode can use it without null checks.
        if (data == null) {
            throw new NullPointerException("Null data");
        } else {
            this.data = data;
            this.ttl = ttl;
        }
    }

    public String data() {
        return this.data;
    }

    public int ttl() {
        return this.ttl;
    }

    public String toString() {
        return "TxtRecord{data=" + this.data + ", ttl=" + this.ttl + "}";
    }

    /**
     * Accepts any TxtRecord and compares through its accessors, so it can equal a different
     * implementation that has the same data and ttl.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TxtRecord)) {
            return false;
        } else {
            TxtRecord record = (TxtRecord) other;
            return this.data.equals(record.data()) && this.ttl == record.ttl();
        }
    }

    public int hashCode() {
        return (this.data.hashCode() ^ 1000003) * 1000003 ^ this.ttl;
    }
}
