package app.textstyle;

/** Switches TextAppearance to synchronous font loading when enabled. */
public class FontLoadingFlags {
    /**
     * Starts false, which makes TextAppearance.updateMeasureState load fonts asynchronously.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
