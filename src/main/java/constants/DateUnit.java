package constants;

/**
 * The step of DateUtils.listDatesInRange: one day, one week or one month.
 */
public enum DateUnit {
    DAY,
    WEEK,
    MONTH
}
