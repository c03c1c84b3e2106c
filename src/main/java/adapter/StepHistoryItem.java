package adapter;

/**
 * One column of the step history strip: its label ("Today" or "d/m"), the day's steps, and
 * whether it is a placeholder that only pads the ends of the strip.
 */
public class StepHistoryItem {
    private String time;
    private int steps;
    private boolean filler;

    public StepHistoryItem(String time, int steps, boolean filler) {
        this.time = time;
        this.steps = steps;
        this.filler = filler;
    }

    public String getTime() {
        return time;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isFiller() {
        return filler;
    }
}
