package app.callback;

/**
 * Receives step counts during a GPS sport: onStep from the step counter sensor (StepSensor),
 * onCallBack from SensorHub.
 */
public interface StepCallback {
    void onStep(int count);

    void onCallBack(int count);
}
