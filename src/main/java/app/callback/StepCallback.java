package app.callback;

/**
 * Receives the step counts SensorHub reads from the step sensor.
 */
public interface StepCallback {
    void onCallBack(int count);
}
