package sport;

/**
 * One point of the sport timeline: a date and four values whose meaning depends on the sport
 * (e.g. for walking steps, distance, minutes and kcal; see DayFragment.buildRecord).
 */
public class DayRecord {

    private final String date;
    private final double firstValue;
    private final double secondValue;
    private final int thirdValue;
    private final int fourthValue;

    public DayRecord(String date, double firstValue, double secondValue, int thirdValue, int fourthValue) {
        this.date = date;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    public String getDate() {
        return date;
    }

    public double getFirstValue() {
        return firstValue;
    }

    public double getSecondValue() {
        return secondValue;
    }

    public int getThirdValue() {
        return thirdValue;
    }

    public int getFourthValue() {
        return fourthValue;
    }
}
