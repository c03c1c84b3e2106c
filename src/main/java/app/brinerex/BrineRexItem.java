package app.brinerex;

/**
 * Holder for one weekly goal, with all fields starting at 0. BrineRexDetailAdapter looks up names
 * by sportType (0 to 5), draws current against target and passes time to formatSecondsAsClock.
 */
public class BrineRexItem {
    private float calorie;
    private float current;
    private float distance;
    private long goalId;
    private int sportType;
    private float target;
    private int time;

    public float getCalorie() {
        return this.calorie;
    }

    public float getCurrent() {
        return this.current;
    }

    public float getTarget() {
        return this.target;
    }

    public long getGoalId() {
        return this.goalId;
    }

    public int getTime() {
        return this.time;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public void setGoalId(long goalId) {
        this.goalId = goalId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
