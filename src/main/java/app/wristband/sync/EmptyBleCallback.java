package app.wristband.sync;

/**
 * Does nothing on every callback and lifecycle call, so it can stand in wherever a
 * WristbandDataHandler is needed but incoming packets, record batches and acknowledgements should
 * be dropped without side effects.
 */
public class EmptyBleCallback extends WristbandDataHandler {

    @Override
    public void onSleepDetailPacket(String value) {
    }

    @Override
    public void onStepDetailPacket(String value) {
    }

    @Override
    public void onSleepRecords(String[] value) {
    }

    @Override
    public void reset() {

    }

    @Override
    public void clear() {
    }

    @Override
    public void onReplyLines(String[] value) {
    }

    @Override
    public void onDataLines(String[] value) {
    }

    @Override
    public void onActivityRecords(String[] value) {
    }

    @Override
    public void onHeartRateRecords(String[] value) {
    }


    @Override
    public void release() {

    }


    @Override
    public void refresh() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }


    @Override
    public void finish() {

    }

    @Override
    public void cancel() {

    }


    @Override
    public void ackStepDetailPacket(String value) {
    }

    @Override
    public void ackSleepRecords(String value) {
    }

    @Override
    public void ackActivityRecords(String value) {
    }

    @Override
    public void ackHeartRateRecords(String value) {
    }


    @Override
    public void ackSleepDetailPacket(String value) {
    }

    @Override
    public void ackDataPacket(String value) {
    }

    @Override
    public void onRawPacket(String val) {

    }
}
