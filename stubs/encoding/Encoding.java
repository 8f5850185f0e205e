// Stand-in for the Encoding of the ad SDKs' bundled transport runtime, as the decompiled code names it
// (encoding; not served): the name of a payload encoding.
package encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
