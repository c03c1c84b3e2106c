/*
 * Wraps a String array and returns the same array reference it was given.
 */
package app.brabelor;

public class StringArrayHolder {
    private String[] values;
    public StringArrayHolder(String[] values) {
        this.values = values;
    }
    public String[] getValues() {
        return values;
    }
}
