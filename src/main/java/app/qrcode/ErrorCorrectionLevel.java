/*
 * Each level stores a two-bit code, and VALUES is ordered by that code, so forBits reverses
 * getBits: forBits(2) returns H.
 */
package app.qrcode;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    private final int bits;

    private static final ErrorCorrectionLevel[] VALUES = {M, L, H, Q};

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

    public static ErrorCorrectionLevel forBits(int bits) {
        // Only 0 to 3 are accepted.
        if (bits < 0 || bits >= VALUES.length) {
            throw new IllegalArgumentException();
        }
        return VALUES[bits];
    }
}
