package app.qrcode;

import com.google.zxing.WriterException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Turns text into a BitMatrix of the given size. Encoding failures surface as WriterException.
 */
public interface BarcodeEncoder {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException;
}
