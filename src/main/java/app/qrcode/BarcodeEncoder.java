package app.qrcode;

import com.google.zxing.WriterException;

import app.qrcode.matrix.CodeMatrix;

import java.util.Map;

/**
 * Turns text into a CodeMatrix of the given size. Encoding failures surface as WriterException.
 */
public interface BarcodeEncoder {
    CodeMatrix encode(String contents, CodeFormat format, int width, int height,
                            Map<EncodeHint, ?> hints) throws WriterException;
}
