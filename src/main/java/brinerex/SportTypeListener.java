package brinerex;

/**
 * Told the sport type code whenever the weekly goal screen switches to another sport.
 */
public interface SportTypeListener {
    void onSportTypeChanged(int sportType);
}
