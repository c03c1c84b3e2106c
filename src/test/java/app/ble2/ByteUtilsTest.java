/*
 * Checks ByteUtils on small arrays: hex text, null for an empty array, a prefix match, and a
 * big-endian field where bytes 0x01 and 0x02 give 1 × 256 + 2 = 258.
 */
package app.ble2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ByteUtilsTest {

    @Test
    public void hexAndBigEndianFields() {
        assertEquals("0AFF", ByteUtils.toHexString(new byte[] {0x0A, (byte) 0xFF}));
        assertNull(ByteUtils.toHexString(new byte[0]));
        byte[] packet = {(byte) 0xA5, 0x00, 0x01, 0x02, 0x7F};
        // bytes 2..3 inclusive, two bytes wide
        assertEquals(258, ByteUtils.extractInt(packet, 2, 2, 3));
        assertTrue(ByteUtils.startsWithHex(packet, "A500"));
    }
}
