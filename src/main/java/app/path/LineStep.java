/*
 * Appends a line to (currentX, 0) on the builder, ignoring currentY entirely.
 */
package app.path;

public class LineStep {
    public void apply(final float currentX, final float currentY, final PathBuilder p) {
        p.lineTo(currentX, 0);
    }
}
