/*
 * Three record scopes, each holding a fixed integer code that getRawValue returns.
 */
package app.stats;

public enum RecordScope {
    OVERALL(2), PR(3), YEAR_OVERALL(5);

    private int rawValue;
    RecordScope(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
