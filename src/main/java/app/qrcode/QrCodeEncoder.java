package app.qrcode;

import com.google.zxing.WriterException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * Encoder that always hands the work to a new QRCodeWriter per call, so no writer state is
 * shared between encodes.
 */
public final class QrCodeEncoder implements BarcodeEncoder {

    // Always encodes as a QR code; the requested format is ignored.
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                   Map<EncodeHintType, ?> hints) throws WriterException {
        return new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width,
                height, hints);
    }
}
