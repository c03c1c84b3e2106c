package app.ble2;

/**
 * Declares no members of its own and behaves exactly as BaseCallback.
 */
public class StepCalculator extends  BaseCallback{
}
