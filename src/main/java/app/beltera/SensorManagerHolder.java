/*
 * Holds one SensorManager for the whole app in an eagerly created singleton. getSensorManager
 * fetches it from the first context it is given and returns that same instance afterwards,
 * ignoring later contexts.
 */
package app.beltera;

import android.content.Context;
import android.hardware.SensorManager;

import java.util.Stack;

public class SensorManagerHolder {
    private static final SensorManagerHolder instance = new SensorManagerHolder();
    private SensorManager sensorManager;
    private int firstValue = -1;
    private int secondValue = -1;
    private boolean flag = false;
    private int count = 0;
    private Stack<Integer> history = new Stack<>();

    private SensorManagerHolder(){

    }

    public static SensorManagerHolder getInstance() {
        return instance;
    }

    public SensorManager getSensorManager( Context context) {
            if(sensorManager == null) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
            return sensorManager;
        }

}
