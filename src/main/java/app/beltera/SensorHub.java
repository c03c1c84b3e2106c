/*
 * Shares one step-counter registration across the app. initSensors looks up the hardware step
 * counter, and register subscribes to it at the fastest rate. Each counter reading is passed
 * through onCallBack to every StepCallback added with addListener. initSensors has to run first,
 * because register and unregister use the SensorManager and sensor it stores.
 */
package app.beltera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import app.callback.StepCallback;

import java.util.ArrayList;
import java.util.List;

public class SensorHub {

    static SensorHub instance;

    public static SensorHub getInstance() {
        if (instance == null) {
            instance = new SensorHub();
        }
        return instance;
    }

    /**
     * Every added callback stays here, since nothing in this class removes one.
     */
    List<StepCallback> listeners = new ArrayList<>();
    private int stepCount;
    Sensor stepSensor;
    Sensor stepCounterSensor;
    SensorManager sensorManager;

    SensorEventListener sensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent sensorEvent) {

            // The step counter's value counts steps since boot and is passed on
            // unchanged; the tracker subtracts its first reading.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                Log.d("tempcan", "onSensorChanged: " + sensorEvent.values[0]);
                notifyStep((int) sensorEvent.values[0]);
            }
            if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                if (sensorEvent.values[0] == 1.0d) {
                    stepCount++;
                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    /**
     * Sends one reading to each listener in the order they were added, skipping null entries.
     */
    void notifyStep(int step) {
        for (StepCallback callback : listeners) {
            if (callback != null) {
                callback.onCallBack(step);
            }
        }
    }

    /**
     * Returns false when the device has no step counter, leaving stepSensor null; BelteRaTracker
     * then falls back to its own StepSensor.
     */
    public boolean initSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        return stepSensor != null;
    }

    /**
     * Returns at once if initSensors never ran.
     */
    public void unregister() {
        if (sensorManager == null) {
            return;
        }
        if (this.sensorListener != null & stepSensor != null) {
            sensorManager.unregisterListener(this.sensorListener, stepSensor);
        }
    }

    public void addListener(StepCallback sportStepCallback) {
        listeners.add(sportStepCallback);
    }

    public void register() {
        sensorManager.registerListener(this.sensorListener, stepSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

}
