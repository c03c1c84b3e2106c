/*
 * Holds four arc steps and four line steps for callers to read, and only the current line step can
 * be replaced.
 */
package app.path;

public class PathCursor {
    /**
     * These are static, so every cursor starts out sharing these same two instances.
     */
    private static final NoStep defaultArc = new NoStep();
    private static final LineStep defaultLine = new LineStep();
    private NoStep arcFirst = defaultArc;
    /**
     * Field initialisers run top to bottom, so all four arc slots and all four line slots start as
     * the shared defaults.
     */
    private NoStep arcSecond = arcFirst;
    private NoStep arcThird = arcSecond;
    private NoStep arcFourth = arcThird;
    private LineStep lineCurrent = defaultLine;
    private LineStep lineLast = lineCurrent;
    private LineStep lineThird = lineLast;
    private LineStep lineFourth = lineThird;

    public NoStep getArcFirst() {
        return arcFirst;
    }

    /**
     * This replaces only lineCurrent; lineLast and the other line slots keep the default they
     * copied at construction.
     */
    public void setLineCurrent(final LineStep current) {
        this.lineCurrent = current;
    }

    public LineStep getLineThird() {
        return lineThird;
    }

    public NoStep getArcFourth() {
        return arcFourth;
    }

    public NoStep getArcThird() {
        return arcThird;
    }

    public LineStep getLineFourth() {
        return lineFourth;
    }

    public NoStep getArcSecond() {
        return arcSecond;
    }

    public LineStep getLineLast() {
        return lineLast;
    }

    public LineStep getLineCurrent() {
        return lineCurrent;
    }
}
