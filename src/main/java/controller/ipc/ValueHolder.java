/*
 * Wraps one int that is set at construction and can only be read afterward.
 */
package controller.ipc;

public class ValueHolder
{
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
