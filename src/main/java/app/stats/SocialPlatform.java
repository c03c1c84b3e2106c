/*
 * Two social platforms, each holding a fixed integer code that getRawValue returns.
 */
package app.stats;

public enum SocialPlatform {
    STRAVA(1), INSTAGRAM(2);

    private int rawValue;
    SocialPlatform(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
