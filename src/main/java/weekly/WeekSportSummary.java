package weekly;

import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import java.util.List;

/**
 * One sport type's week in the weekly workouts screen: the total done (steps for walk and hike,
 * km otherwise) against the week's goal, the longest distance, the best pace, time, calories and
 * the week's records of that type. customUnit marks a goal that is shown as stored, without unit
 * conversion.
 */
public class WeekSportSummary {

    private final int sportType;
    private final double value;
    private final double goal;
    private final double maxDistance;
    private final double maxPace;
    private final int totalTime;
    private final int totalCalorie;
    private final List<SportRecord2> records;
    private boolean customUnit;

    public WeekSportSummary(int sportType, double value, double goal, double maxDistance, double maxPace,
                            int totalTime, int totalCalorie, List<SportRecord2> records) {
        this.sportType = sportType;
        this.value = value;
        this.goal = goal;
        this.maxDistance = maxDistance;
        this.maxPace = maxPace;
        this.totalTime = totalTime;
        this.totalCalorie = totalCalorie;
        this.records = records;
    }

    public int getSportType() {
        return sportType;
    }

    public double getValue() {
        return value;
    }

    public double getGoal() {
        return goal;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public double getMaxPace() {
        return maxPace;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public List<SportRecord2> getRecords() {
        return records;
    }

    public boolean isCustomUnit() {
        return customUnit;
    }

    public void setCustomUnit(boolean customUnit) {
        this.customUnit = customUnit;
    }
}
