/*
 * Holds one week's sport summary as four plain values: a time string, an int state, the isCompete
 * flag and calories. They are passed together through the constructor or set one at a time. The
 * empty constructor leaves null, 0, false and 0, and the class is Serializable, so it can be
 * passed with Java serialization.
 */
package app.brinerex;

import java.io.Serializable;

public class WeekSportSummary implements Serializable {
    private float calorie;
    private boolean isCompete;
    private String sportWeekTime;
    private int states;

    public WeekSportSummary(String sportWeekTime, int states, boolean isCompete, float calorie) {
        this.sportWeekTime = sportWeekTime;
        this.states = states;
        this.isCompete = isCompete;
        this.calorie = calorie;
    }

    public WeekSportSummary() {
    }

    public float getCalorie() {
        return this.calorie;
    }

    public String getSportWeekTime() {
        return this.sportWeekTime;
    }

    public int getStates() {
        return this.states;
    }

    public boolean isCompete() {
        return this.isCompete;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setCompete(boolean isCompete) {
        this.isCompete = isCompete;
    }

    public void setSportWeekTime(String sportWeekTime) {
        this.sportWeekTime = sportWeekTime;
    }

    public void setStates(int states) {
        this.states = states;
    }
}
