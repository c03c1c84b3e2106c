/*
 * Implements the ZXing Writer interface to turn text into a PDF417 barcode BitMatrix fitted to a
 * requested width and height. encode checks the format, reads optional hints into the library's
 * PDF417 encoder and into a local margin and error-correction level, then calls encodeAndScale.
 * That method generates the barcode, decides from the two aspect ratios whether to turn it a
 * quarter turn, and picks the largest whole scale that fits. It then passes the byte grid to
 * renderMatrix, which copies the set modules into a BitMatrix padded by the margin.
 */
package pdf417;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class PDF417Writer implements Writer {

    /**
     * default white space (margin) around the code
     */
    private static final int WHITE_SPACE = 30;

    /**
     * default error correction level
     */
    private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

    /**
     * @param msg              message to encode
     * @param errorCorrectionLevel PDF417 error correction level to use
     * @return {@link BitMatrix} representing encoded barcode image
     * @throws WriterException if contents cannot be encoded to a supported
     *                            bar code format
     */
    private static BitMatrix encodeAndScale(PDF417 encoder,
                                            String msg, int errorCorrectionLevel,
                                            int width, int height, int margin)
            throws WriterException {
        // Encoding must run before getBarcodeMatrix is read. The 1-by-4 scaling makes each barcode
        // row four cells tall and each module one cell wide, which gives the base size used for
        // fitting.
        encoder.generateBarcodeLogic(msg, errorCorrectionLevel);
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates only when the request and the barcode differ in orientation: a tall request with
        // a wide barcode, or the reverse. When both agree, the XOR is false.
        if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }
        // Integer division, so the scale is the largest whole factor that fits both sides. For
        // example, a 400 by 200 request over a 150 by 60 grid gives scaleX 2, scaleY 3 and scale
        // 2.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = scaleX < scaleY ? scaleX : scaleY;
        // At scale 0 or 1 the unscaled grid is used and is not shrunk. The scaled grid comes fresh
        // from the encoder unrotated, so it is rotated again to match the earlier decision.
        if (scale > 1) {
            byte[][] scaledScale = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            scaledScale = rotated ? rotateMatrix(scaledScale) : scaledScale;
            return renderMatrix(scaledScale, margin);
        }
        return renderMatrix(originalScale, margin);
    }

    private static BitMatrix renderMatrix(byte[][] matrix, int margin) {
        // The margin is added on every side; a 150 by 60 grid with margin 30 becomes 210 by 120.
        int width = matrix[0].length + 2 * margin;
        int height = matrix.length + 2 * margin;
        BitMatrix output = new BitMatrix(width, height);
        output.clear();
        int outputHeight = output.getHeight();
        // Source row 0 lands on the lowest row above the bottom margin and later rows move upward,
        // so the grid appears flipped vertically in the output.
        for (int y = 0, yOutput = outputHeight - margin - 1; y < matrix.length; y++, yOutput--) {
            byte[] matrixY = matrix[y];
            for (int x = 0; x < matrix[0].length; x++) {
                // Only cells equal to 1 set a bit; any other byte leaves it clear.
                if (matrixY[x] == 1) {
                    output.set(x + margin, yOutput);
                }
            }
        }
        return output;
    }

    private static byte[][] rotateMatrix(byte[][] matrix) {
        int originalWidth = matrix[0].length;
        int originalHeight = matrix.length;
        // inverted size
        byte[][] rotatedMatrix = new byte[originalWidth][originalHeight];
        for (int y = 0; y < originalHeight; y++) {
            byte[] matrixY = matrix[y];
            // Source row y becomes column height-1-y, which turns the grid a quarter turn
            // clockwise; in a 2-row grid, row 0 ends up in the last column.
            int rotatedMatrixX = originalHeight - y - 1;
            for (int x = 0; x < originalWidth; x++) {
                rotatedMatrix[x][rotatedMatrixX] = matrixY[x];
            }
        }
        return rotatedMatrix;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                                      BarcodeFormat format,
                                      int width,
                                      int height,
                                      Map<EncodeHintType, ?> hints)
            throws WriterException {

        // Any other format fails with IllegalArgumentException, not WriterException.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = WHITE_SPACE;
        int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;

        // Without hints the margin is 30 and the level is 2. Values are read through toString, so
        // both strings and typed values work. A non-numeric number, an unknown compaction name or
        // an unknown charset throws from its parsing call, and a dimensions hint that is not a
        // Dimensions fails the cast.
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                // setDimensions takes maximum columns, minimum columns, maximum rows and minimum
                // rows, in that order.
                encoder.setDimensions(dimensions.getMaxCols(),dimensions.getMinCols(),dimensions.getMaxRows(),dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return encodeAndScale(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

}
