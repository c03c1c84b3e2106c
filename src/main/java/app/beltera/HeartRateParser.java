package app.beltera;

/**
 * Holds HeartRateItem, the type BelteRaTracker declares itself as; no member of it is called.
 */
public class HeartRateParser {

    public interface HeartRateItem {
    }
}
