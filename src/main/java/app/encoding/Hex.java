package app.encoding;

/** The digits of lower-case hexadecimal, indexed by nibble value. */
public final class Hex {
    public static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();

    private Hex() {
    }
}
