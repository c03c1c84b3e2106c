/*
 * Carries command packets over a byte transport with sequence numbers, replies and retries.
 * onDataReceived puts incoming bytes into a bounded queue, and one background thread drains it.
 * That thread feeds frames to the shared ProtocolCodec and publishes each completed packet as
 * PacketData items; while a send is in progress, it looks only for the reply to the outgoing
 * sequence. sendPacket and the receive loop coordinate through one lock, its condition and the
 * state field, which allow one outstanding send at a time and hold senders back while a packet is
 * being received. Raw mode bypasses the protocol entirely.
 */
package com.garmetor.wristband2.packet;

import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.exceptions.AckException;
import com.garmetor.wristband2.internal.connection.BaseTransport;
import com.garmetor.wristband2.internal.task.CancellationToken;
import com.garmetor.wristband2.packet.PacketData;

import errors.DeviceDisconnectedException;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import lombok.SneakyThrows;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import io.reactivex.subjects.PublishSubject;

public abstract class TransportLayer extends BaseTransport {
    private static final String TAG = "TransportLayer";
    private static final boolean DEBUG = false;

    private static final int MAX_RETRIES = 3;
    /**
     * Each write waits up to this long for a reply, so a failing send can take about three times
     * this.
     */
    private static final int ACK_TIMEOUT_MS = 5000;
    /**
     * The longest gap allowed between frames of one incoming packet before the receive loop
     * abandons it.
     */
    private static final int POLL_TIMEOUT_MS = 10000;

    private static final int STATE_IDLE = 0;
    private static final int STATE_LISTENING = 1;
    /**
     * Set by sendPacket for its whole retry loop; meanwhile the receive loop treats each frame
     * only as a possible reply.
     */
    private static final int STATE_WAITING_ACK = 2;

    private String connectedAddress;
    private boolean ackReceived = false;

    private volatile boolean rawMode = false;

    private Scheduler observeScheduler = Schedulers.io();
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;

    private PublishSubject<PacketData> packetSubject = PublishSubject.create();
    private PublishSubject<byte[]> rawSubject = PublishSubject.create();
    /**
     * Gets one event per disconnect and never completes, so streams built from it after a
     * disconnect work until the next one.
     */
    private PublishSubject<DeviceDisconnectedException> errorSubject = PublishSubject.create();

    private final Function<DeviceDisconnectedException, ObservableSource<?>> errorMapper =
            new Function<DeviceDisconnectedException, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(DeviceDisconnectedException error) {
                    return Observable.error(error);
                }
            };

    /**
     * A single parser shared by the receive loop and sendControl, which stamps replies with the
     * sequence the codec currently reports.
     */
    private ProtocolCodec codec = new ProtocolCodec();

    private int state = STATE_IDLE;
    /**
     * A fair lock, so waiting threads take it roughly in arrival order; it guards state and
     * ackReceived.
     */
    private ReentrantLock lock = new ReentrantLock(true);
    /**
     * Signalled only on a matching reply and on disconnect; returning to idle signals nothing, so
     * waiting senders recheck every 500 ms.
     */
    private Condition ackCondition = lock.newCondition();

    /**
     * Sequence of the next outgoing packet; reset to 1 on connect and advanced after every send,
     * acknowledged or not.
     */
    private AtomicInteger sendSeq = new AtomicInteger();
    private AtomicInteger receivedSeq = new AtomicInteger();

    /**
     * Holds up to 100 unprocessed frames; onDataReceived blocks once it is full.
     */
    private ArrayBlockingQueue<byte[]> incomingQueue =
            new ArrayBlockingQueue<>(100);

    /**
     * Starts a receive loop that never returns, on one thread per instance.
     */
    protected TransportLayer() {
        Executors.newSingleThreadExecutor()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        runReceiveLoop();
                    }
                });
    }

    private int getState() {
        lock.lock();
        try {
            return state;
        } finally {
            lock.unlock();
        }
    }

    private void runReceiveLoop() {
        while (true) {
            // State is read once per pass: a partly received packet gets a timed wait, any other
            // state an unbounded one.
            int st = getState();
            byte[] data = null;
            try {
                if (st == STATE_LISTENING) {
                    data = incomingQueue.poll(POLL_TIMEOUT_MS,
                            TimeUnit.MILLISECONDS);
                } else {
                    data = incomingQueue.take();
                }
                if (data == null) {
                    // Timed out while receiving a multi-frame packet: reset and report to the device
                    setState(STATE_IDLE);
                    try {
                        sendControl(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (data == null || data.length == 0) continue;
            lock.lock();
            try {
                // handleIncoming runs with this lock held and may change state itself.
                if (state == STATE_IDLE || state == STATE_LISTENING) {
                    handleIncoming(data);
                } else if (state == STATE_WAITING_ACK) {
                    // While a send waits, each frame is parsed as the start of a packet; only
                    // results 1 and 2 carrying the outgoing sequence count, and other frames are
                    // discarded.
                    int res = codec.parseStart(data);
                    if (res == 1 || res == 2) {
                        if (sendSeq.get() == codec.getSequence()) {
                            // Result 2 marks the send acknowledged; result 1 wakes the sender
                            // without it, so it writes again if retries remain.
                            ackReceived = (res == 2);
                            ackCondition.signalAll();
                        }
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * A disconnect ends the returned stream with DeviceDisconnectedException, so later packets
     * need a new subscription; only packets published after subscribing are seen.
     */
    public Observable<PacketData> observePackets() {
        // The error stream only ever ends in an error, so it can stand as a stream of packets.
        return Observable.merge((Observable<PacketData>) (Observable<?>) errorSubject.flatMap(errorMapper), packetSubject)
                .observeOn(observeScheduler);
    }

    public Observable<byte[]> observeRawData() {
        return Observable.merge((Observable<byte[]>) (Observable<?>) errorSubject.flatMap(errorMapper), rawSubject)
                .observeOn(observeScheduler);
    }

    /**
     * Passed true on a receive timeout and on results 256 and 258, false after a complete or
     * repeated packet; write failures are only printed.
     */
    private void sendControl(boolean ack) {
        byte[] ctrl = ProtocolCodec.buildControlPacket(
                ack, codec.getSequence()
        );
        if (ctrl != null && ctrl.length > 0) {
            try {
                write(ctrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A frame in the idle state opens a packet and later frames continue it; the result code
     * decides the rest. Codes not listed leave the state unchanged, so a 0 with a new sequence
     * keeps listening for more frames.
     */
    private void handleIncoming(byte[] data) {
        int result;
        if (state == STATE_IDLE) {
            state = STATE_LISTENING;
            result = codec.parseStart(data);
        } else {
            result = codec.parseNext(data);
        }
        switch (result) {
            case 3:
                // A complete packet; a repeated sequence number means a retransmission
                if (codec.getSequence() == receivedSeq.get()) {
                    state = STATE_IDLE;
                    sendControl(false);
                } else {
                    receivedSeq.set(codec.getSequence());

                    // The payload is copied at its exact length because CmdPacket.decode takes the
                    // array length as the packet length.
                    final int payloadLen = codec.getPayloadLength();
                    final byte[] payload = new byte[payloadLen];
                    System.arraycopy(
                            codec.getPayloadBuffer(),
                            0, payload, 0, payloadLen
                    );

                    // The reply goes out before decoding, so it is sent even when the payload is
                    // too short to yield a command.
                    state = STATE_IDLE;
                    sendControl(false);

                    CmdPacket cmd = CmdPacket.decode(payload);
                    if (cmd != null) {
                        // Each key packet becomes its own PacketData with the shared command id,
                        // so one incoming packet may emit several items.
                        for (KeyPacket kp : cmd.getKeyPackets()) {
                            PacketData packet = new PacketData();
                            packet.setCmdId(cmd.getCmdId());
                            packet.setKeyId(kp.getKeyId());
                            packet.setKeyData(kp.getPayload());

                            packetSubject.onNext(packet);
                        }
                    }
                }
                break;
            case 0:
                // A 0 ends the packet early only when its sequence repeats the last delivered one;
                // the repeat is answered and dropped.
                if (codec.getSequence() == receivedSeq.get()) {
                    state = STATE_IDLE;
                    sendControl(false);
                }
                break;
            case 256:
            case 258:
                state = STATE_IDLE;
                sendControl(true);
                break;
            case 1:
            case 2:
            case 257:
                state = STATE_IDLE;
                break;
        }
    }

    /**启动线程，延迟指定时间后将数据包发给观察者*/
    public void emitAfterDelay(final PacketData packet, final long delayMillis) {
        // Each call uses a new thread, and the packet also reaches observeResponses subscribers;
        // an interrupted sleep still emits it, only early.
        Thread sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                packetSubject.onNext(packet);
            }
        });
        sendThread.start();
    }

    /**
     * SneakyThrows lets the checked exceptions from write and await escape undeclared. A
     * cancellation before the first write returns silently; a later one stops the retries and ends
     * in AckException unless a reply has already arrived.
     */
    @SneakyThrows
    public void sendPacket(PacketData packetData, CancellationToken token) {
        byte[] keyPacketPayload = KeyPacket.encode(packetData.getKeyId(), packetData.getKeyData());
        byte[] cmdPayload = CmdPacket.encode(packetData.getCmdId(), keyPacketPayload);

        lock.lock();
        try {
            // await releases the lock, so the receive loop can finish an incoming packet
            // meanwhile.
            while (state != STATE_IDLE
                    && !token.isCancelled()) {
                ackCondition.await(500, TimeUnit.MILLISECONDS);
            }
            if (token.isCancelled()) {
                return;
            }

            int seq = sendSeq.get();
            state = STATE_WAITING_ACK;

            final byte[] packet = ProtocolCodec.buildDataPacket(cmdPayload, seq);

            int retries = 0;
            Exception sendException = null;
            ackReceived = false;
            while (true) {
                try {
                    write(packet);
                    ackCondition.await(ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                } catch (Exception exception) {
                    sendException = exception;
                    // A failed write or an interrupted wait sets retries so that the increment
                    // below ends the loop at once.
                    retries = MAX_RETRIES;
                }
                // Example: with no reply, writes happen at retries 0, 1 and 2, and reaching 3
                // stops after the third write. An early wake-up, from result 1 or a disconnect,
                // also uses up an attempt.
                retries += 1;
                if (ackReceived
                        || retries >= MAX_RETRIES
                        || token.isCancelled()) {
                    break;
                }
            }
            state = STATE_IDLE;
            // The sequence advances even on failure, so the next send, even a repeat of this one,
            // carries a new sequence.
            sendSeq.incrementAndGet();
            // A write error takes precedence over a missing reply.
            if (sendException != null) {
                throw sendException;
            }
            if (!ackReceived) {
                throw new AckException(packet);
            }
        } finally {
            lock.unlock();
        }
    }

    public void setRawMode(boolean enabled) {
        this.rawMode = enabled;
    }

    @Override
    protected void onConnectionStateChanged(ConnectionState state) {
        if (state == ConnectionState.CONNECTED) {
            // Each connection restarts numbering, and -1 clears the marker of the last delivered
            // packet.
            sendSeq.set(1);
            receivedSeq.set(-1);
            rawMode = false;
            connectedAddress = getConnectedAddress();
        } else if (state == ConnectionState.DISCONNECTED) {
            // The signal runs on a new thread, so this callback returns without waiting for a lock
            // that a sender or the receive loop may hold.
            if (connectionState == ConnectionState.CONNECTED) {
                // Wake any sender still waiting for an ack
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        lock.lock();
                        try {
                            ackCondition.signalAll();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        } finally {
                            lock.unlock();
                        }
                    }
                }).start();
            }
            // Emitted on every disconnect, even one not preceded by a connection, when the address
            // can still be null.
            errorSubject.onNext(new DeviceDisconnectedException(connectedAddress));
        }
        // Updated last, so the check above sees the previous state.
        connectionState = state;
    }

    @Override
    protected final void onDataReceived(byte[] bytes) {
        // Raw bytes skip the queue and the codec, so no replies are sent for them.
        if (rawMode) {
            rawSubject.onNext(bytes);
        } else {
            try {
                incomingQueue.put(bytes);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void setState(int state) {
        lock.lock();
        try {
            this.state = state;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike observePackets, this stream is not ended by a disconnect.
     */
    public Observable<PacketData> observeResponses() {
        return packetSubject.observeOn(observeScheduler);
    }

    public Scheduler getObserveScheduler() {
        return observeScheduler;
    }
}
