/*
 * Tests TransportLayer in both directions, with a write() override that puts each outgoing frame
 * on a queue instead of sending it. One test runs sendPacket on a second thread and decodes the
 * captured frame with ProtocolCodec and CmdPacket. It then feeds an ack back through receive() and
 * waits for the send to finish. The other test feeds frames in through receive(). It checks the
 * control packet written back in each case and the packets emitted on observePackets().
 */
package com.garmetor.wristband2.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.internal.task.CancellationToken;
import io.reactivex.observers.TestObserver;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;

public class TransportLayerTest {

    /**
     * The override can run on whatever thread the transport writes from. A blocking queue lets
     * nextWritten wait for frames that are written asynchronously.
     */
    private final LinkedBlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
    private TransportLayer transport;

    @Before
    public void connect() {
        transport = new TransportLayer() {
            @Override
            protected void write(byte[] data) {
                written.add(data);
            }
        };
        // Each test starts from a connected transport, set up before it runs.
        transport.setConnectionState(ConnectionState.CONNECTED, "AA:BB:CC:DD:EE:FF");
    }

    private byte[] nextWritten() throws InterruptedException {
        // Waits up to five seconds because frames may be written from another thread. poll gives
        // null on timeout, which fails the assert below rather than hanging the test.
        byte[] frame = written.poll(5, TimeUnit.SECONDS);
        assertTrue("nothing written", frame != null);
        return frame;
    }

    @Test
    public void sentPacketIsFramedAndEndsOnAck() throws Exception {
        PacketData data = new PacketData();
        data.setCmdId((byte) 0x05);
        data.setKeyId((byte) 0x02);
        data.setKeyData(new byte[] {1, 2, 3});
        ExecutorService sender = Executors.newSingleThreadExecutor();
        // The send runs on its own thread because the test must answer its frame before the send
        // can end. If no ack is taken, sent.get below throws TimeoutException after five seconds.
        Future<?> sent = sender.submit(() -> transport.sendPacket(data, new CancellationToken()));

        ProtocolCodec codec = new ProtocolCodec();
        // The command with three key bytes comes out whole in the first frame, so parseStart alone
        // reports it complete.
        assertEquals(ProtocolCodec.RESULT_COMPLETE, codec.parseStart(nextWritten()));
        // The first packet sent on this fresh connection carries sequence 1.
        assertEquals(1, codec.getSequence());
        // The payload buffer can be longer than the payload, so it is cut to getPayloadLength
        // before decoding.
        CmdPacket cmd = CmdPacket.decode(Arrays.copyOf(codec.getPayloadBuffer(), codec.getPayloadLength()));
        assertEquals(5, cmd.getCmdId());
        assertEquals(1, cmd.getKeyPackets().size());
        assertEquals(2, cmd.getKeyPackets().get(0).getKeyId());
        assertArrayEquals(new byte[] {1, 2, 3}, cmd.getKeyPackets().get(0).getPayload());

        // A control packet with the nak flag false and the same sequence 1 is the ack that lets
        // the send end.
        transport.receive(ProtocolCodec.buildControlPacket(false, 1));
        sent.get(5, TimeUnit.SECONDS);
        sender.shutdown();
    }

    @Test
    public void receivedFramesAreJoinedAckedOrRefused() throws Exception {
        TestObserver<PacketData> packets = transport.observePackets().test();
        // Command 5 holding key 2 with four data bytes, framed as sequence 7.
        byte[] payload = CmdPacket.encode((byte) 0x05, KeyPacket.encode((byte) 0x02, new byte[] {9, 8, 7, 6}));
        byte[] frame = ProtocolCodec.buildDataPacket(payload, 7);

        // a packet split over two frames is acked and emitted once
        transport.receive(Arrays.copyOf(frame, 10));
        // Only after the second half arrives is the packet complete. The first frame written after
        // both calls must be the ack for 7.
        transport.receive(Arrays.copyOfRange(frame, 10, frame.length));
        assertArrayEquals(ProtocolCodec.buildControlPacket(false, 7), nextWritten());
        packets.awaitCount(1);
        assertEquals(5, packets.values().get(0).getCmdId());
        assertEquals(2, packets.values().get(0).getKeyId());
        assertArrayEquals(new byte[] {9, 8, 7, 6}, packets.values().get(0).getKeyData());

        // a corrupt checksum and a frame shorter than the header are refused with a nak
        byte[] corrupt = ProtocolCodec.buildDataPacket(payload, 8);
        // Sequence 8 still comes back in the nak, so the header is read even when the check fails.
        corrupt[corrupt.length - 1] ^= 0x01;
        transport.receive(corrupt);
        assertArrayEquals(ProtocolCodec.buildControlPacket(true, 8), nextWritten());
        // Three bytes is too short to hold a sequence, so only byte 1 of the reply is compared,
        // against 0x30, rather than a whole control packet.
        transport.receive(new byte[] {(byte) 0xAB, 0x00, 0x00});
        assertEquals(0x30, nextWritten()[1]);

        // a repeat of sequence 7 is acked again but not emitted
        transport.receive(frame);
        assertArrayEquals(ProtocolCodec.buildControlPacket(false, 7), nextWritten());
        // Still one value: the duplicate was acked but dropped.
        assertEquals(1, packets.values().size());

        // the command layer refuses a short header and drops a truncated key
        assertNull(CmdPacket.decode(new byte[] {5}));
        // With its last byte gone, key 2 is cut short, so decode gives a packet with an empty key
        // list rather than null.
        assertTrue(CmdPacket.decode(Arrays.copyOf(payload, payload.length - 1)).getKeyPackets().isEmpty());
    }
}
