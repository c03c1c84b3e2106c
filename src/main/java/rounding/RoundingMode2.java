package rounding;

/**
 * How StepCalculator.formatRounded rounds to two decimals: ROUND_UP rounds to the nearest
 * (BigDecimal mode 5), ROUND_DOWN cuts off towards zero.
 */
public enum RoundingMode2 {
    ROUND_UP,
    ROUND_DOWN
}
