package app.model;

/**
 * An active stretch of a day for ChartActive, from its start hour to its end hour.
 */
public class ActivePeriod {

    private int startHour;
    private int endHour;

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }
}
