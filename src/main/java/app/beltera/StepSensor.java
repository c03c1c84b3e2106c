package app.beltera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.callback.StepCallback;

/**
 * Step source for phones without a hardware step counter: counts steps from the accelerometer
 * and reports the running total through StepCallback.onStep, like a step counter would (the
 * tracker takes the first total as its baseline).
 */
public class StepSensor implements SensorEventListener {

    /**
     * A step is a rise of the acceleration magnitude above this (m/s²) after it was below it.
     */
    private static final float STEP_THRESHOLD = 11.5f;
    /**
     * Peaks closer together than this are one step.
     */
    private static final long MIN_STEP_INTERVAL_MS = 250;

    private final SensorManager sensorManager;
    private final StepCallback callback;
    private int stepCount;
    private boolean aboveThreshold;
    private long lastStepTime;

    public StepSensor(Context context, StepCallback callback) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.callback = callback;
    }

    /**
     * Returns false when the phone has no accelerometer; then no steps are counted.
     */
    public boolean start() {
        if (sensorManager == null) {
            return false;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return false;
        }
        return sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        if (magnitude > STEP_THRESHOLD) {
            long now = System.currentTimeMillis();
            if (!aboveThreshold && now - lastStepTime >= MIN_STEP_INTERVAL_MS) {
                stepCount++;
                lastStepTime = now;
                callback.onStep(stepCount);
            }
            aboveThreshold = true;
        } else {
            aboveThreshold = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
