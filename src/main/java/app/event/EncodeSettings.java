/*
 * Holds three integer settings, rows, columns and an error-correction level, which are set only
 * through its constructors.
 */
package app.event;

public class EncodeSettings {
    private int rows;
    private int columns;
    private int errorCorrection;

    public EncodeSettings(int rows, int columns, int errorCorrection) {
        this.rows = rows;
        this.columns = columns;
        this.errorCorrection = errorCorrection;
    }

    /**
     * Leaves columns and errorCorrection at the int default of zero.
     */
    public EncodeSettings(int rows) {
        this.rows = rows;
    }
}
