package sport;

/**
 * The statistics HealthDataManager.getSportStatistic computes over sport records. The name
 * (toString) is also used as part of the keys of the maps that carry the results.
 */
public enum StatType {
    TOTAL_SPORT_TIME,
    TOTAL_CALORIE,
    TOTAL_DISTANCE,
    TOTAL_STEPS,
    TOTAL_ALTITUDE,
    MAX_STEPS,
    MAX_DISTANCE,
    MAX_PACE,
    MIN_PACE,
    AVG_PACE,
    MAX_ALTITUDE,
    MAX_SPORT_TIME,
    COUNT_SPORT,
    ACTIVE_DAY
}
