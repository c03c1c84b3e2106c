/*
 * Holds one goal's sport type, goal id and editable flag. WeekGoalsDoneAdapter picks an icon by
 * the sport type and shows a frame only when the entry is editable. The no-argument constructor
 * leaves 0, 0 and false.
 */
package app.brinerex;

public class GoalEntry {
    private boolean editable;
    private long goalId;
    private int sportType;

    public GoalEntry(int sportType, long goalId, boolean editable) {
        this.sportType = sportType;
        this.goalId = goalId;
        this.editable = editable;
    }

    public GoalEntry() {
    }

    public long getGoalId() {
        return this.goalId;
    }

    public int getSportType() {
        return this.sportType;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
