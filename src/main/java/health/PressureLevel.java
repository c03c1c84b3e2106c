package health;

/**
 * Blood pressure ranges for the charts and lists, on the scale the blood pressure screens use:
 * systolic 140 mmHg or more is high (hypertension); diastolic from 60 to below 80 mmHg is normal.
 */
public class PressureLevel {

    public static boolean isSystolicHigh(int systolic) {
        return systolic >= 140;
    }

    public static boolean isDiastolicNormal(int diastolic) {
        return diastolic >= 60 && diastolic < 80;
    }
}
