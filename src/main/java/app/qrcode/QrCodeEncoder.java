package app.qrcode;

import com.google.zxing.WriterException;

import app.qrcode.matrix.CodeMatrix;
import app.qrcode.writer.QrMatrixWriter;

import java.util.Map;

/**
 * Encoder that always hands the work to a new QrMatrixWriter per call, so no writer state is
 * shared between encodes.
 */
public final class QrCodeEncoder implements BarcodeEncoder {

    // Always encodes as a QR code; the requested format is ignored.
    @Override
    public final CodeMatrix encode(String contents, CodeFormat format, int width, int height,
                                   Map<EncodeHint, ?> hints) throws WriterException {
        return new QrMatrixWriter().encode(contents, CodeFormat.QR_CODE, width,
                height, hints);
    }
}
