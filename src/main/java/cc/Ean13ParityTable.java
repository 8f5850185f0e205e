package cc;

public final class Ean13ParityTable extends UpcEanPatterns {

    // Parity bits of digits 2-7, indexed by the first digit.
    public static final int[] FIRST_DIGIT_PARITIES;

    static {
        // Bit 5 holds the parity of digit 2 and bit 0 that of digit 7. A set bit adds 10 to the
        // pattern index.
        FIRST_DIGIT_PARITIES = new int[]{
                0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A
        };
    }

}
