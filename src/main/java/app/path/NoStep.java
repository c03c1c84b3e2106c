/*
 * Applying this step does nothing, so the builder and its recorded segments stay unchanged.
 */
package app.path;

public class NoStep {
    public void apply(final float currentX, final float currentY, final PathBuilder p) {
    }
}
