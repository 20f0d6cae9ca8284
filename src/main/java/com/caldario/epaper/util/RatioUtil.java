/*
 * Divides exactly with BigDecimal before rounding: 1 of 3 at scale 2 gives 0.33, and 2 of 3 gives
 * 0.67. A total of 0 throws ArithmeticException.
 */
package com.caldario.epaper.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RatioUtil {
	/**
	 * part / total, rounded half up to scale decimals.
	 */
	public static double getRatio(int part, int total, int scale) {
		return BigDecimal.valueOf(part).divide(BigDecimal.valueOf(total), scale, RoundingMode.HALF_UP)
				.doubleValue();
	}
}
