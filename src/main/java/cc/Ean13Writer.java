/*
 * Encodes a 12- or 13-digit EAN-13 number into 95 bar modules. Twelve digits get a computed check
 * digit appended, and thirteen digits must already pass the checksum. The first digit is not
 * drawn; through the parity table it picks which pattern set each of the next six digits uses.
 */
package cc;

import app.qrcode.BarcodeType;

import com.google.zxing.FormatException;

import java.util.Collection;
import java.util.Collections;

public final class Ean13Writer extends UpcEanWriter {

    @Override
    public Collection<BarcodeType> getSupportedFormats() {
        return Collections.singleton(BarcodeType.EAN_13);
    }

    @Override
    public boolean[] encode(String str) {
        if (str.length() == 13) {
            try {
                if (!UpcEanPatterns.checkChecksum(str)) {
                    throw new IllegalArgumentException("Contents do not pass checksum");
                }
            } catch (FormatException ignored) {
                throw new IllegalArgumentException("Illegal contents");
            }
        } else if (str.length() == 12) {
            int checkDigit;
            try {
                checkDigit = UpcEanPatterns.computeChecksum(str);
            } catch (FormatException fe) {
                throw new IllegalArgumentException(fe);
            }
            // Appending the check digit makes the string 13 characters long, so both branches
            // reach the drawing code with the same length.
            str += checkDigit;
        } else {
            throw new IllegalArgumentException(
                    "Requested contents should be 12 or 13 digits long, but got " + str.length());
        }
        LinearBarcodeWriter.checkDigits(str);
        int firstDigit = Character.digit(str.charAt(0), 10);
        int parities = Ean13ParityTable.FIRST_DIGIT_PARITIES[firstDigit];
        // 95 modules = 3 start guard + 6×7 left digits + 5 center guard + 6×7 right digits + 3 end
        // guard, and each appendPattern return advances pos by the width written.
        boolean[] result = new boolean[95];
        int pos = 0;
        pos += LinearBarcodeWriter.appendPattern(result, pos, UpcEanPatterns.GUARD_PATTERN, true);
        // The first digit is not drawn; it selects the parity of the next six digits.
        for (int i = 1; i <= 6; i++) {
            int digit = Character.digit(str.charAt(i), 10);
            // Bit (6 - i) of parities belongs to digit i, reading from the high bit. For example,
            // parities of binary 001011 sets bits 3, 1 and 0, so i = 3, 5 and 6 add 10 and take
            // their patterns from indices 10-19.
            if ((parities >> (6 - i) & 1) == 1) {
                digit += 10;
            }
            pos += LinearBarcodeWriter.appendPattern(result, pos, UpcEanPatterns.PARITY_DIGIT_PATTERNS[digit], false);
        }
        pos += LinearBarcodeWriter.appendPattern(result, pos, UpcEanPatterns.CENTER_GUARD_PATTERN, false);
        for (int i = 7; i <= 12; i++) {
            int digit = Character.digit(str.charAt(i), 10);
            pos += LinearBarcodeWriter.appendPattern(result, pos, UpcEanPatterns.DIGIT_PATTERNS[digit], true);
        }
        LinearBarcodeWriter.appendPattern(result, pos, UpcEanPatterns.GUARD_PATTERN, true);
        return result;
    }

}
