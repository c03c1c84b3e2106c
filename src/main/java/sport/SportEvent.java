package sport;

/**
 * Posted when the sport shown by the data center's timeline changes.
 */
public class SportEvent {

    private final SportType sportType;

    public SportEvent(SportType sportType) {
        this.sportType = sportType;
    }

    public SportType getSportType() {
        return sportType;
    }
}
