/*
 * Checks this package's PDF417Writer: it encodes text with a margin hint into a BitMatrix, ZXing's
 * PDF417Reader reads that back, and other formats are refused. It also compares
 * app.qrcode.ErrorCorrectionLevel with ZXing's QR levels, bit for bit and through forBits.
 */
package pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import java.util.EnumMap;
import java.util.Map;
import org.junit.Test;

public class PDF417WriterTest {

    private static final String TEXT = "HITFIT-PRO 0123456789";

    @Test
    public void encodesKnownTextWithQuietZoneAndDecodesBack() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Asks for 10 blank modules on each side of the symbol.
        hints.put(EncodeHintType.MARGIN, 10);
        BitMatrix matrix = new PDF417Writer().encode(TEXT, BarcodeFormat.PDF_417, 600, 200, hints);

        // the symbol is wider than tall and the margin is left blank on every side
        assertTrue(matrix.getWidth() > matrix.getHeight());
        // Gives left, top, width and height of the set bits. With a margin of 10 on both sides,
        // the width is the full width minus 20, and the same holds for the height.
        int[] box = matrix.getEnclosingRectangle();
        assertEquals(10, box[0]);
        assertEquals(10, box[1]);
        assertEquals(matrix.getWidth() - 20, box[2]);
        assertEquals(matrix.getHeight() - 20, box[3]);

        assertEquals(TEXT, decode(matrix));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesOtherFormats() throws Exception {
        // The format alone makes it throw, whatever the size.
        new PDF417Writer().encode(TEXT, BarcodeFormat.QR_CODE, 200, 200);
    }

    @Test
    public void qrErrorCorrectionBitsFollowTheSpec() {
        for (app.qrcode.ErrorCorrectionLevel level : app.qrcode.ErrorCorrectionLevel.values()) {
            // Levels are matched by name, so both enums must name them alike.
            assertEquals(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(level.name()).getBits(),
                    level.getBits());
            assertEquals(level, app.qrcode.ErrorCorrectionLevel.forBits(level.getBits()));
        }
        try {
            // Two bits give values 0 to 3, so 4 has no level.
            app.qrcode.ErrorCorrectionLevel.forBits(4);
            fail("bits 4 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static String decode(BitMatrix matrix) throws Exception {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Set bits become opaque black and the rest opaque white, stored row by row at
                // y*w+x.
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // HybridBinarizer turns the luminance back into black and white for the reader.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new PDF417Reader().decode(bitmap).getText();
    }
}
