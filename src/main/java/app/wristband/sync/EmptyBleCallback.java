/*
 * Overrides each listed WristbandDataHandler callback and command with an empty body. An instance
 * can therefore be installed as a handler that drops all incoming wristband data and sends no
 * settings.
 */
package app.wristband.sync;

public class EmptyBleCallback extends WristbandDataHandler {

    @Override
    public void onMessageText(String value) {
    }

    @Override
    public void onSportData(String value) {
    }

    @Override
    public void onListData(String[] value) {
    }

    @Override
    public void resetWristbandState() {

    }

    @Override
    public void syncDoNotDisturb() {
    }

    @Override
    public void onPayloadData(String[] value) {
    }

    @Override
    public void onNotificationList(String[] value) {
    }

    @Override
    public void onBulkData(String[] value) {
    }

    @Override
    public void onRecordData(String[] value) {
    }


    @Override
    public void requestFirmwareUpdate() {

    }


    @Override
    public void syncTimeFormat() {

    }

    @Override
    public void syncStepTarget() {

    }

    @Override
    public void enableContinuousHr() {
    }


    @Override
    public void syncMeetingReminder() {

    }

    @Override
    public void syncLanguage() {

    }


    /**
     * Unlike BleDataHandler, these acknowledgement methods do not call the base class, so nothing
     * is sent back for any record or packet that reaches this handler.
     */
    @Override
    public void retGetStepSegments2(String value) {
    }

    @Override
    public void retGetDailySleeps2(String value) {
    }

    @Override
    public void retGetDailySteps2(String value) {
    }

    @Override
    public void retGetHeartRateRecords2(String value) {
    }


    @Override
    public void retGetSleepSegments2(String value) {
    }

    @Override
    public void retGetSportData2(String value) {
    }

    @Override
    public void onCallerText(String val) {

    }
}
